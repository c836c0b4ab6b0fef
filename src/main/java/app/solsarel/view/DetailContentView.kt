/*
 * Declares a detail content screen giving a relationship, target date and URL click stream, and
 * accepting HTML, ad loading and sharing requests.
 */
package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import org.joda.time.LocalDate

interface DetailContentView : DisposableHost, ContentScreen {

    val relationship: Relationship

    /**
     * URL strings arrive as an RxJava stream that callers subscribe to.
     */
    val clickedUrls: Observable<String>

    val targetDate: LocalDate

    fun loadHtml(html: String): io.reactivex.Completable

    fun loadAd()

    fun shareMedia(media: ShareMedia, text: String, url: String, tags: List<String>)

}
