/*
 * Declares a relation selection screen with a current relationship, a URL click stream and HTML
 * loading.
 */
package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.profile.model.Relationship

interface RelationSelectView : DisposableHost, ContentScreen {

    val relationship: Relationship

    val clickedUrls: Observable<String>

    /**
     * Takes a Relationship argument apart from the read-only relationship property above.
     */
    fun showRelation(relationship: Relationship)

    fun loadHtml(html: String): io.reactivex.Completable

}
