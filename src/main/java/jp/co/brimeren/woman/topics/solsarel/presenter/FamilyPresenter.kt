/*
 * Presents a family diagnosis screen, loading family content built from every stored profile,
 * rendering its HTML into the view and then requesting an ad. Links tapped in the view go to a
 * deep-link router, which calls back into this presenter, and these callbacks post event-bus
 * messages, open view screens and record analytics. At ON_CREATE it binds listeners, tracks the
 * screen view and may open the prefecture popup, and at ON_START it loads content. The loaded flag
 * and the lazily built family stream are the shared state, and a reload event clears the flag
 * before loading again.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.api.SolsarelRepository
import app.solsarel.presenter.action.LinkHandler
import app.uri.DeepLinkRouter
import app.deeplink.routes.ArticleLinkParser.ArticleRequest
import app.deeplink.routes.DateRelationLinkParser.TargetDateRequest
import app.deeplink.routes.ShareArticleLinkParser.ShareArticleRequest
import app.deeplink.routes.FamilyLinkParser.FamilyType
import app.deeplink.routes.FollowLinkParser.FollowRequest
import app.deeplink.routes.PurchaseLinkParser.PurchaseRequested
import app.deeplink.routes.PurchaseSampleLinkParser.SampleRequested
import app.deeplink.routes.RelationshipLinkParser.RelationshipRequest
import app.deeplink.routes.SeriesLinkParser.SeriesRequest
import app.deeplink.routes.SettingsLinkParser.SettingsScreen
import app.deeplink.routes.SettingsLinkParser.SettingsRequest
import app.deeplink.routes.ShareLinkParser.ShareRequest
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import app.deeplink.routes.WebUriParser.WebParameters
import app.solsarel.analytics.SolsarelEventLabel
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.profile.event.EventCategory
import app.profile.event.RelationSwitchEvent
import app.solsarel.view.FamilyView
import app.profile.ProfileRepository
import app.profile.prefs.PreferenceStore
import app.topics.switchevent.ArticleDetailSwitchEvent
import app.topics.switchevent.SwitchTab
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import jp.co.brimeren.woman.topics.application.common.SolsarelReloadEvent
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.errorDisplayCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureAnalyticsAction
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import lib.date.time.DateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Acts as its own LinkHandler: the router invokes the on* overrides below only while clickedUrls
 * is subscribed, because the listener is set and cleared around that subscription.
 */
class FamilyPresenter(
        private val api: SolsarelRepository,
        private val profileManager: ProfileRepository,
        private val uriOpenHelper: DeepLinkRouter,
        private val eventBus: EventBus,
        private val analytics: AnalyticsTracker,
        private val preferences: PreferenceStore
) : BasePresenter<FamilyView>(), LinkHandler, LifecycleObserver {

    /**
     * Records a visit labelled with the article code, asks for the article detail screen via the
     * bus, then records a second tap metric for the same code.
     */
    override fun onArticle(parameters: ArticleRequest) {
        analytics.trackTrackableEvent(SolsarelTrackableEvent.FAMILY_VISIT_ARTICLE.withArguments().formatLabel(parameters.articleCode))
        eventBus.post(ArticleDetailSwitchEvent(parameters.articleCode, parameters.expubPackage))
        analytics.trackSolsarelDiagnosisRecommendTap(parameters.articleCode)
    }

    /**
     * Built once on first access; getAll's items are collected into a list and spread as varargs
     * into getFamily, and the same chain object is reused by load and onShare.
     */
    private val familyObservable by lazy {
        profileManager.getAll()
                .toList()
                .flatMap { api.getFamily(*it.toTypedArray()) }
    }

    /**
     * Set only by load's completion callback, so repeated ON_START calls skip reloading;
     * resetAndLoad clears it to force a new load.
     */
    private var loaded = false

    /**
     * Only the popup push-setting button is tracked; any other action returns without recording
     * anything.
     */
    fun trackPrefectureAction(action: PrefectureAnalyticsAction) {
        when (action) {
            PrefectureAnalyticsAction.POPUP_PUSH_SETTING_BUTTON -> analytics.trackTrackableEvent(SolsarelTrackableEvent.PREFECTURE_POPUP)
            else -> return
        }
    }

    private fun trackShare(media: ShareMedia) {
        // Media outside the four listed return early, so nothing is tracked for them; the chosen
        // event's label is formatted with the FAMILY label.
        val eventCode = when (media) {
            ShareMedia.LINE -> SolsarelTrackableEvent.FAMILY_SHARE_ON_LINE
            ShareMedia.MAIL -> SolsarelTrackableEvent.FAMILY_SHARE_ON_MAIL
            ShareMedia.FACEBOOK -> SolsarelTrackableEvent.FAMILY_SHARE_ON_FACEBOOK
            ShareMedia.TWITTER -> SolsarelTrackableEvent.FAMILY_SHARE_ON_TWITTER
            else -> return
        }
        val label = eventCode
                .withArguments()
                .formatLabel(SolsarelEventLabel.FAMILY)
        analytics.trackTrackableEvent(label)
    }

    /**
     * Clearing the flag first is required, otherwise load's guard would return immediately once a
     * load had succeeded.
     */
    private fun resetAndLoad() {
        loaded = false
        this.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Registering here lets onReloadRequested receive SolsarelReloadEvent on the main thread.
        eventBus.subscribeSafely(mView, this)

        // The router listener is attached when this subscription starts and detached in doFinally
        // when the view disposes it; routing errors are logged rather than ending in a crash.
        mView.clickedUrls
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { uriOpenHelper.setListener(this) }
                .doFinally { uriOpenHelper.setListener(null) }
                .subscribe(uriOpenHelper::route, Timber::e)
                .also(mView::addDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        // Yields true when the self's gender equals the inverse of the partner's gender; if either
        // source completes with no item, zip emits nothing and defaultIfEmpty gives false, which
        // tracks FAMILY_ERROR.
        profileManager.getSelf()
                .zipWith(profileManager.getPartner(), BiFunction { self, partner -> self.gender == partner.gender.inverse() })
                .defaultIfEmpty(false)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    when (it) {
                        true -> SolsarelScreenView.FAMILY
                        false -> SolsarelScreenView.FAMILY_ERROR
                    }
                }
                .subscribe(analytics::trackTrackableScreen, Timber::e)
                .also(mView::addDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun confirmRegistrationPrefecture() {
        if (preferences.prefectureIndex != Prefecture.UNKNOWN.ordinal) // 都道府県登録済みの場合は除外
            return

        // Users who have not seen the solsarel wizard never get the dialog, and no cooperation date
        // is stored for them.
        if (preferences.isSolsarelWizardSeen) { // 親子診断の説明を見たことのある人
            val cooperationDate = preferences.launchIkoyoCooperationDate // 協力日が登録されている場合

            if (cooperationDate == null) {
                // 当日の0時0分0秒を協力日として保存する
                val today = DateTime()
                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, so the one-based month from DateTime is reduced
                // by one, e.g. month 4 becomes index 3.
                calendar.set(today.year, today.month - 1, today.dayOfMonth, 0, 0, 0)
                preferences.launchIkoyoCooperationDate = DateTime(calendar.time, TimeZone.getDefault(), Locale.JAPAN)
                // 表示されてない場合のみ都道府県案内ダイアログを開く
                if (!preferences.isPrefectureSettingShown) {
                    mView.showPrefecturePopup()
                }
            } else { // 協力日が2週間以上前の場合に案内ダイアログを開く

                val now = DateTime()
                // Integer division floors the difference, so 13 days 23 hours gives 13 and no
                // popup, while exactly 14 days shows it and resets the stored date to now,
                // restarting the fourteen-day wait.
                val days = (now.date.time - cooperationDate.date.time) / TimeUnit.DAYS.toMillis(1)
                if (days >= 14) {
                    preferences.launchIkoyoCooperationDate = now
                    mView.showPrefecturePopup()
                }
            }
        }
    }

    /**
     * Settings home switches tab through the bus and records a tap; purchase history opens in the
     * view; other screens are ignored.
     */
    override fun onSettings(parameters: SettingsRequest) {
        when (parameters.screen) {
            SettingsScreen.SETTINGS_HOME -> {
                eventBus.post(SwitchTab.SETTINGS)
                analytics.trackSolsarelDiagnosisSettingTap()
            }
            SettingsScreen.PURCHASE_HISTORY -> mView.showPurchaseHistory()
            else -> return
        }
    }

    override fun onCategory(parameters: TransitionRequest) {
        // A link that maps to no known category is passed to openTransition instead of switching
        // category.
        val category = SolsarelCategory.fromTransitionLink(parameters.category)
        // Each known category is posted as the matching EventCategory so another bus subscriber
        // switches the visible section; ESSENSE maps to ESSENCE.
        if (category != null) {
            when (category) {
                SolsarelCategory.ESSENSE -> eventBus.post(EventCategory.ESSENCE)
                SolsarelCategory.RELATION -> eventBus.post(EventCategory.RELATION)
                SolsarelCategory.FAMILY -> eventBus.post(EventCategory.FAMILY)
            }
        } else {
            mView.openTransition(parameters)
        }
    }

    /**
     * This override and the other super-only overrides below leave handling to LinkHandler's own
     * implementation.
     */
    override fun onShareArticle(parameters: ShareArticleRequest) {
        super.onShareArticle(parameters)
    }

    override fun onFollow(parameters: FollowRequest) {
        super.onFollow(parameters)
    }

    override fun onSeries(parameters: SeriesRequest) {
        super.onSeries(parameters)
    }

    override fun onSolsarel(parameters: FamilyType) {
        super.onSolsarel(parameters)
    }

    /**
     * Opens the URL in the view before recording the tap.
     */
    override fun onWeb(parameters: WebParameters) {
        mView.openWebPage(parameters.url)
        analytics.trackSolsarelDiagnosisOthersTap()
    }

    override fun onSolsarelDetail(parameters: RelationshipRequest) {
        super.onSolsarelDetail(parameters)
    }

    /**
     * Posts the link's target date inside RelationSwitchEvent so the relation screen can show that
     * date, then records the tap.
     */
    override fun onSolsarelRelation(parameters: TargetDateRequest) {
        eventBus.post(RelationSwitchEvent(parameters.targetDate))
        analytics.trackSolsarelDiagnosisRateTap()
    }

    override fun onShare(parameters: ShareRequest) {
        // Tracking happens before any data is fetched, so the share tap is recorded even if
        // fetching the share content fails.
        trackShare(parameters.medium)
        // The share value is destructured into text, URL and hashes, which are handed to the view
        // together with the chosen medium.
        familyObservable.map { it.share }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (text, url, hashes) ->
                    mView.shareMedia(parameters.medium, text, url, hashes)
                }, Timber::e)
                .also(mView::addDisposable)
    }

    override fun onSolsarelPurchase(parameters: PurchaseRequested) {
        super.onSolsarelPurchase(parameters)
    }

    override fun onSolsarelPurchaseSample(parameters: SampleRequested) {
        super.onSolsarelPurchaseSample(parameters)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: SolsarelReloadEvent) {
        resetAndLoad()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // Prevents a reload on every ON_START; only the first successful completion sets loaded,
        // so after an error reaches subscribe, a later start or reload event tries again.
        if (loaded)
            return

        // Each success step runs before the progress and error transformers are applied, so the
        // HTML and the ad load happen only after data arrives.
        familyObservable
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { (html) -> mView.loadHtml(html) }
                .doOnComplete { mView.loadAd() }
                .compose(mView.progressCompletableTransformer())
                .compose(mView.errorDisplayCompletableTransformer())
                .subscribe({ loaded = true }, Timber::e)
                .also(mView::addDisposable)
    }
}
