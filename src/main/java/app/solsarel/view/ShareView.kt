package app.solsarel.view

import i.b.r
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import org.joda.time.k_2

/**
 * Implementations must also fulfil DisposableHost and ContentScreen. shareMedia receives tags as
 * an ordered List, and duplicates are kept.
 */
interface ShareView : DisposableHost, ContentScreen {

    val relationship: Relationship

    val searchResults: r<String>

    val targetDate: k_2

    fun requestAction(action: String): i.b.b

    fun loadAd()

    fun shareMedia(media: ShareMedia, title: String, body: String, tags: List<String>)

}
