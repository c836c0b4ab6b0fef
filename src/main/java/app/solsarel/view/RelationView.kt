/*
 * Declares a relation screen with a URL click stream, a starting date, and calls for purchase
 * history, prefecture settings, transitions, ads and HTML.
 */
package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import org.joda.time.LocalDate
import app.deeplink.routes.TransitionLinkParser.TransitionRequest

interface RelationView : DisposableHost, ContentScreen {

    val clickedUrls: Observable<String>

    /**
     * Read-only date from the implementation; unlike SolsarelHomeView.switchToRelation, no default
     * is declared.
     */
    val initialDate: LocalDate

    fun showPurchaseHistory()

    fun showPrefectureSetting()

    fun openTransition(request: TransitionRequest)

    fun loadAd()

    fun loadHtml(html: String): io.reactivex.Completable

}
