package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.profile.model.Relationship
import app.deeplink.routes.TransitionLinkParser.TransitionRequest

/**
 * The relationship reaches this view through showRelation and openEssenceSample calls, not
 * through a property as in DetailContentView.
 */
interface RelationPurchaseView : DisposableHost, ContentScreen {

    val sku: String?

    val clickedUrls: Observable<String>

    fun showPurchaseHistory()

    fun showRelation(relationship: Relationship)

    fun openEssenceSample(relationship: Relationship)

    fun openTransition(request: TransitionRequest)

    fun loadHtml(html: String): io.reactivex.Completable
}
