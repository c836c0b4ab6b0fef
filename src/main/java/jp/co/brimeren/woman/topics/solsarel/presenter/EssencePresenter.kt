/*
 * Drives the Essence screen. On create it registers with the event bus, sends the view's clicked
 * URLs to the deep-link router with itself as the listener, and records a screen view. On start it
 * loads the HTML content once: it checks billing, gathers every profile, fetches the essence, and
 * hands the content to the view. Sticky purchase and reload events clear the `completed` guard and
 * load again. The link callbacks post bus events, open view screens and send analytics.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.api.SolsarelRepository
import app.billing.error.CorruptPurchaseException
import app.essence.purchase.PurchaseRepository
import app.solsarel.presenter.action.LinkHandler
import app.uri.DeepLinkRouter
import app.deeplink.routes.ArticleLinkParser
import app.deeplink.routes.DateRelationLinkParser
import app.deeplink.routes.FamilyLinkParser
import app.deeplink.routes.FollowLinkParser
import app.deeplink.routes.PurchaseLinkParser
import app.deeplink.routes.PurchaseSampleLinkParser
import app.deeplink.routes.RelationshipLinkParser
import app.deeplink.routes.SeriesLinkParser
import app.deeplink.routes.SettingsLinkParser
import app.deeplink.routes.ShareArticleLinkParser
import app.deeplink.routes.ShareLinkParser
import app.deeplink.routes.TransitionLinkParser
import app.deeplink.routes.WebUriParser
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.profile.event.EssencePurchasedEvent
import app.profile.event.EventCategory
import app.solsarel.view.RelationPurchaseView
import app.profile.ProfileRepository
import app.topics.switchevent.ArticleDetailSwitchEvent
import app.topics.switchevent.SwitchTab
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.event.ReloadRequestEvent
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.errorDisplayCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/** Presenter for Essence screen. */
class EssencePresenter(

    private val api: SolsarelRepository,

    private val purchaseManager: PurchaseRepository,

    private val profileManager: ProfileRepository,

    private val uriOpenHelper: DeepLinkRouter,

    private val eventBus: EventBus,

    private val analytics: AnalyticsTracker,

    private val profileStringFormatter: ProfileFormatter

) : BasePresenter<RelationPurchaseView>(),
    LinkHandler,
    LifecycleObserver {

    /**
     * Set to true only after loadHtml completes without error, so repeated ON_START calls skip the
     * fetch. A failed load leaves it false, so the next start retries.
     */
    private var completed: Boolean = false

    /**
     * Stays null until an EssencePurchasedEvent arrives. It is passed to getEssence only when the
     * view has no sku.
     */
    private var relationship: Relationship? = null

    /**
     * Clearing the flag first is required, because load returns at once while `completed` is true.
     */
    private fun reload() {
        completed = false
        load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Registers the two @Subscribe methods below. Both are sticky, so the last posted purchase
        // or reload event is delivered as soon as registration happens.
        eventBus.subscribeSafely(mView, this)
        // The router sends its callbacks to this presenter only while the subscription lives. The
        // listener is set on subscribe and cleared in doFinally when the view disposes the
        // subscription.
        mView.clickedUrls
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { uriOpenHelper.setListener(this) }
            .doFinally { uriOpenHelper.setListener(null) }
            .subscribe(
                { uriOpenHelper.route(it) },
                { Timber.e(it) }
            )
            .also { mView.addDisposable(it) }
    }

    /**
     * This and the other one-line overrides keep the inherited handling unchanged.
     */
    override fun onSeries(parameters: SeriesLinkParser.SeriesRequest) = super.onSeries(parameters)

    /**
     * Only the settings home and purchase history screens are handled; any other screen is ignored
     * with no analytics.
     */
    override fun onSettings(parameters: SettingsLinkParser.SettingsRequest) {
        when (parameters.screen) {
            SettingsLinkParser.SettingsScreen.SETTINGS_HOME -> {
                eventBus.post(SwitchTab.SETTINGS)
                analytics.trackSolsarelEssenseSettingTap()
            }
            SettingsLinkParser.SettingsScreen.PURCHASE_HISTORY -> {
                mView.showPurchaseHistory()
                analytics.trackSolsarelEssensePurchaseTap()
            }
            else -> return
        }
    }

    override fun onSolsarel(parameters: FamilyLinkParser.FamilyType) = super.onSolsarel(parameters)

    override fun onWeb(parameters: WebUriParser.WebParameters) {
        mView.openWebPage(parameters.url)
        analytics.trackSolsarelWebTap()
    }

    override fun onSolsarelDetail(parameters: RelationshipLinkParser.RelationshipRequest) =
        super.onSolsarelDetail(parameters)

    override fun onSolsarelRelation(parameters: DateRelationLinkParser.TargetDateRequest) =
        super.onSolsarelRelation(parameters)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        if (completed) {
            return
        }

        // A true result from checkBillingReady throws CorruptPurchaseException, which skips the
        // fetch and reaches the error display transformer and Timber.
        purchaseManager.checkBillingReady()
            .flatMapObservable {
                if (it) throw CorruptPurchaseException()
                profileManager.getAll()
            }
            .toList()
            .flatMap { profiles: List<Profile> ->
                mView.sku
                    ?.let { sku -> api.getEssenceFromHistory(sku, *profiles.toTypedArray()) }
                    ?: api.getEssence(profiles, relationship)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { (content) ->
                mView.loadHtml(content)
            }
            .compose(mView.progressCompletableTransformer())
            .compose(mView.errorDisplayCompletableTransformer())
            .subscribe(
                { completed = true },
                { Timber.e(it) }
            )
            .also { mView.addDisposable(it) }
    }

    override fun onCategory(parameters: TransitionLinkParser.TransitionRequest) {
        val category = SolsarelCategory.fromTransitionLink(parameters.category)
        // A link with no matching category falls back to openTransition; a matching category
        // without a branch below does nothing.
        if (category != null) {
            when (category) {
                SolsarelCategory.ESSENSE -> eventBus.post(EventCategory.ESSENCE)
                SolsarelCategory.RELATION -> eventBus.post(EventCategory.RELATION)
                SolsarelCategory.FAMILY -> eventBus.post(EventCategory.FAMILY)
                else -> {
                    // Do nothing
                }
            }
        } else {
            mView.openTransition(parameters)
        }
    }

    /**
     * Sticky delivery means a purchase posted before registration still reaches this presenter.
     * The relationship must be stored before reload so that load passes it to getEssence.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEssencePurchasedEvent(event: EssencePurchasedEvent) {
        relationship = event.relationship
        reload()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: ReloadRequestEvent) {
        // Forces a fresh load even when content has already been shown.
        reload()
    }

    override fun onFollow(parameters: FollowLinkParser.FollowRequest) = super.onFollow(parameters)

    override fun onArticle(parameters: ArticleLinkParser.ArticleRequest) {
        eventBus.post(
            ArticleDetailSwitchEvent(
                articleCode = parameters.articleCode,
                expubPackage = parameters.expubPackage
            )
        )
    }

    override fun onSolsarelPurchase(parameters: PurchaseLinkParser.PurchaseRequested) {
        // The category is built from the formatted relationship and the label from gaEvent. This
        // event is tracked before the relation screen opens, and the history tap is recorded
        // separately afterwards.
        SolsarelTrackableEvent.ESSENCE_VISIT_PURCHASE.withArguments()
            .formatCategory(profileStringFormatter.describeRelationship(parameters.relationship))
            .formatLabel(parameters.gaEvent)
            .also(analytics::trackTrackableEvent)

        mView.showRelation(parameters.relationship)
        analytics.trackSolsarelEssenseHistoryTap()
    }

    override fun onSolsarelPurchaseSample(parameters: PurchaseSampleLinkParser.SampleRequested) {
        // Mirrors the purchase handler, but uses the sample event, opens the sample screen and
        // records the sample tap.
        SolsarelTrackableEvent.ESSENCE_VISIT_SAMPLE.withArguments()
            .formatCategory(profileStringFormatter.describeRelationship(parameters.relationship))
            .formatLabel(parameters.gaEvent)
            .also(analytics::trackTrackableEvent)

        mView.openEssenceSample(parameters.relationship)
        analytics.trackSolsarelEssenseSampleTap()
    }

    override fun onShare(parameters: ShareLinkParser.ShareRequest) = super.onShare(parameters)

    /**
     * Runs on the same ON_CREATE event as bindEventListeners, so the screen view is recorded once
     * per creation rather than once per start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(SolsarelScreenView.ESSENCE)
    }

    override fun onShareArticle(parameters: ShareArticleLinkParser.ShareArticleRequest) =
        super.onShareArticle(parameters)
}
