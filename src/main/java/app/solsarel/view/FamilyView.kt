package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import app.deeplink.routes.TransitionLinkParser.TransitionRequest

interface FamilyView : DisposableHost, ContentScreen {

    val clickedUrls: Observable<String>

    fun showPrefecturePopup()

    fun showPurchaseHistory()

    fun openTransition(request: TransitionRequest)

    /**
     * This has the same signature as DetailContentView.shareMedia, so one class can satisfy both. Tags
     * keep their list order and duplicates.
     */
    fun shareMedia(media: ShareMedia, text: String, url: String, tags: List<String>)

    fun loadAd()

    fun loadHtml(html: String): io.reactivex.Completable

}
