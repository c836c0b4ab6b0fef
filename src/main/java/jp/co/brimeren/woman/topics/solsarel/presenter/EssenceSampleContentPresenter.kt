/*
 * Loads a sample HTML page for the view's relationship into the view and handles links clicked
 * inside it. When the screen is created, clicked URLs go to the deep-link router, which calls back
 * into this presenter as the LinkHandler. Web links open in the view. Purchase links are tracked
 * and open the relation screen. On start, every stored profile is sent in a single sample request.
 * The `loaded` flag keeps later starts from fetching again.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.api.SolsarelRepository
import app.solsarel.presenter.action.LinkHandler
import app.uri.DeepLinkRouter
import app.deeplink.routes.PurchaseLinkParser
import app.deeplink.routes.WebUriParser
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.solsarel.view.RelationSelectView
import app.profile.ProfileRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.errorDisplayCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import timber.log.Timber

class EssenceSampleContentPresenter(private val api: SolsarelRepository,
                                    private val profileManager: ProfileRepository,
                                    private val uriOpenHelper: DeepLinkRouter,
                                    private val analytics: AnalyticsTracker,
                                    private val profileStringFormatter: ProfileFormatter) :
        BasePresenter<RelationSelectView>(), LinkHandler, LifecycleObserver {

    /**
     * This becomes true only in the success callback. After a failed load it stays false, so the
     * next ON_START tries again.
     */
    private var loaded = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Links are routed back to this presenter only while the subscription is alive
        mView.addDisposable(
                mView.clickedUrls
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { uriOpenHelper.setListener(this) }
                        .doOnDispose { uriOpenHelper.setListener(null) }
                        .subscribe(uriOpenHelper::route, Timber::e)
        )
    }

    /**
     * Web links are passed straight to the view by URL. The presenter does no checks of its own.
     */
    override fun onWeb(parameters: WebUriParser.WebParameters) {
        mView.openWebPage(parameters.url)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // The guard runs on every ON_START, so it applies when the screen returns from the
        // background. A load already in progress is not guarded.
        if (loaded) return

        // All stored profiles are gathered into one list and spread as varargs, so a single
        // request covers every profile; loadHtml then runs on the main thread.
        mView.addDisposable(
                profileManager.getAll()
                        .toList()
                        .flatMap { profiles -> api.getPurchaseSample(mView.relationship, *profiles.toTypedArray()) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapCompletable { (html) -> mView.loadHtml(html) }
                        .compose(mView.progressCompletableTransformer())
                        .compose(mView.errorDisplayCompletableTransformer())
                        .subscribe({ loaded = true }, Timber::e)
        )
    }

    /**
     * The purchase event label is filled from the link's gaEvent. The view then opens the
     * relationship named by the link, and a separate history-tap event is recorded.
     */
    override fun onSolsarelPurchase(parameters: PurchaseLinkParser.PurchaseRequested) {
        analytics.trackTrackableEvent(
                SolsarelTrackableEvent.ESSENCE_SAMPLE_VISIT_PURCHASE
                        .withArguments()
                        .formatLabel(parameters.gaEvent)
        )
        mView.showRelation(parameters.relationship)
        analytics.trackSolsarelEssenseHistoryTap()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        // The screen name includes a readable description of the view's relationship, so each
        // relationship is reported as its own screen.
        analytics.trackTrackableScreen(
                SolsarelScreenView.ESSENCE_SAMPLE
                        .withArguments()
                        .format(profileStringFormatter.describeRelationship(mView.relationship))
        )
    }
}
