/*
 * Drives a screen that shows a relation page for a chosen date, with links inside the page routed
 * back into this presenter. On creation it takes the starting date from the view, tracks a screen
 * view, joins the event bus and sends clicked URLs through a deep-link router whose callbacks are
 * the overrides below. On start it joins cached profile and genre requests into one repository
 * call, loads the returned HTML and then an ad into the view, and marks the screen loaded. Date
 * links and bus reload events change or keep targetDate, clear the loaded flag and load again.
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
import app.deeplink.routes.FamilyLinkParser.FamilyType
import app.deeplink.routes.RelationshipLinkParser.RelationshipRequest
import app.deeplink.routes.SettingsLinkParser.SettingsRequest
import app.deeplink.routes.SettingsLinkParser.SettingsScreen
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import app.deeplink.routes.WebUriParser.WebParameters
import genre.cache.GenreRepository
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.profile.event.EventCategory
import app.solsarel.view.RelationView
import app.profile.ProfileRepository
import app.topics.switchevent.ArticleDetailSwitchEvent
import app.topics.switchevent.SolsarelDetailSwitchEvent
import app.topics.switchevent.SwitchTab
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import jp.co.brimeren.woman.topics.application.common.SolsarelReloadEvent
import jp.co.brimeren.woman.topics.application.util.errorDisplayCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory
import jp.co.brimeren.woman.topics.solsarel.model.Relation
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import timber.log.Timber

class RelationPresenter(
    private val api: SolsarelRepository,
    private val profileManager: ProfileRepository,
    private val genreManager: GenreRepository,
    private val uriOpenHelper: DeepLinkRouter,
    private val eventBus: EventBus,
    private val analytics: AnalyticsTracker,
    private val profileStringFormatter: ProfileFormatter
) : BasePresenter<RelationView>(), LinkHandler, LifecycleObserver {
    /**
     * Each lazy builds its Single on first access only, so every later load subscribes to the same
     * Single objects rather than building new ones.
     */
    private val profilesLazy = lazy { profileManager.getAll().toList() }
    //設定されているジャンルを取得する
    private val genresLazy = lazy { genreManager.getGenreKeys().toList().map { s -> s.toTypedArray() } }
    /**
     * The zip waits for both profiles and genres, then builds a Single<Relation> that flatMap
     * subscribes to. targetDate is read inside the lambda at each subscription, so the cached
     * Single still fetches the current date after onSolsarelRelation changes it.
     */
    private val relationLazy = lazy {
        Single.zip(
            profilesObservableCached,
            genresObservableCached,
            BiFunction<List<Profile>, Array<String>, Single<Relation>> { profiles, genres ->
                api.getRelation(targetDate, profiles, *genres)
            }
        ).flatMap { relationObservable -> relationObservable }
    }

    // Set once a load has finished so later ON_START events don't reload
    private var loaded: Boolean = false
    /**
     * Assigned from the view in start() on ON_CREATE. load() and onSolsarelRelation() read it, so
     * they must not run before that.
     */
    lateinit var targetDate: LocalDate

    /**
     * These getters unwrap the lazies, so nothing is built until load first reads
     * relationObservable.
     */
    private val profilesObservableCached: Single<List<Profile>>
        get() = profilesLazy.value

    private val genresObservableCached: Single<Array<String>>
        get() = genresLazy.value

    private val relationObservable: Single<Relation>
        get() = relationLazy.value

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        targetDate = mView.initialDate
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // ON_START fires each time the screen comes back to the foreground; once a load has
        // completed this returns early until reload() clears the flag.
        if (loaded) return
        // Switches to the main thread before touching the view, loads the relation's first
        // component as HTML, and requests the ad only after that Completable completes without
        // error.
        val synced = relationObservable
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { relation -> mView.loadHtml(relation.component1()) }
            .doOnComplete { mView.loadAd() }

        // loaded becomes true only on completion, so an error, shown by the error transformer and
        // logged, leaves it false and the next ON_START tries again.
        mView.addDisposable(synced
            .compose(mView.progressCompletableTransformer())
            .compose(mView.errorDisplayCompletableTransformer())
            .subscribe({ loaded = true }, Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(SolsarelScreenView.TOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Registers this presenter on the bus so onReloadRequested receives SolsarelReloadEvent.
        eventBus.subscribeSafely(mView, this)
        // The router's listener is set when the click stream is subscribed and cleared when it
        // ends, so link callbacks reach this presenter only while the view holds this
        // subscription.
        val subscription: Disposable = mView.clickedUrls
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { uriOpenHelper.setListener(this@RelationPresenter) }
            .doFinally { uriOpenHelper.setListener(null) }
            .subscribe(uriOpenHelper::route, Timber::e)
        mView.addDisposable(subscription)
    }

    override fun onArticle(parameters: ArticleRequest) {
        // The article code is used as the event label, and the same code goes into the switch
        // event.
        val trackableEvent = SolsarelTrackableEvent.TOP_VISIT_ARTICLE.withArguments()
            .formatLabel(parameters.articleCode)
        analytics.trackTrackableEvent(trackableEvent)
        eventBus.post(ArticleDetailSwitchEvent(parameters.articleCode, parameters.expubPackage))
        analytics.trackSolsarelRecommendArticleTap(parameters.articleCode)
    }

    override fun onSolsarelDetail(parameters: RelationshipRequest) {
        // Labels the event with the formatted relationship; the detail switch event below carries
        // the current targetDate.
        val trackableEvent = SolsarelTrackableEvent.TOP_VISIT_BY_TAP_ON_IMAGE.withArguments()
            .formatLabel(profileStringFormatter.describeRelationship(parameters.relationship))
        analytics.trackTrackableEvent(trackableEvent)
        eventBus.post(SolsarelDetailSwitchEvent(parameters.relationship, targetDate))
        analytics.trackSolsarelEvent(parameters.relationship)
    }

    override fun onWeb(parameters: WebParameters) {
        // Links on the menu link domain are tracked as menu visits
        if (parameters.url.startsWith("https://menu-links.example/")) {
            analytics.trackTrackableEvent(SolsarelTrackableEvent.TOP_VISIT_KONDATE)
            analytics.trackSolsarelTodaysMenuTap()
        }
        // The URL is opened whether or not it matched the menu prefix.
        mView.openWebPage(parameters.url)
    }

    override fun onSolsarel(parameters: FamilyType) {
        // Only FamilyType.FAMILY is handled, by posting the FAMILY category on the bus.
        when (parameters) {
            FamilyType.FAMILY -> eventBus.post(EventCategory.FAMILY)
        }
    }

    override fun onSolsarelRelation(parameters: TargetDateRequest) {
        // Only a strictly later date counts as later: a request one day past the current date
        // gives TOMORROW, while the same date or an earlier one gives YESTERDAY.
        val isLaterDate = targetDate < parameters.targetDate
        analytics.trackTrackableEvent(
            when (isLaterDate) {
                true -> {
                    analytics.trackSolsarelDatePager(true)
                    SolsarelTrackableEvent.TOP_VISIT_TOMORROW
                }
                false -> {
                    analytics.trackSolsarelDatePager(false)
                    SolsarelTrackableEvent.TOP_VISIT_YESTERDAY
                }
            }
        )
        // Assigned only after the comparison above, which needs the old date; reload then fetches
        // with the new date.
        targetDate = parameters.targetDate
        reload()
    }

    override fun onSettings(parameters: SettingsRequest) {
        // Only SETTINGS_HOME switches tabs and is tracked; the other two screens open from the
        // view with no tracking.
        when (parameters.screen) {
            SettingsScreen.SETTINGS_HOME -> {
                eventBus.post(SwitchTab.SETTINGS)
                analytics.trackSolsarelTodaySettingTap()
            }
            SettingsScreen.PURCHASE_HISTORY -> mView.showPurchaseHistory()
            SettingsScreen.PREFECTURE -> mView.showPrefectureSetting()
        }
    }

    override fun onCategory(parameters: TransitionRequest) {
        val category = SolsarelCategory.fromTransitionLink(parameters.category)
        // Links that map to no SolsarelCategory are passed unchanged to openTransition.
        if (category == null) {
            mView.openTransition(parameters)
            return
        }

        // ESSENSE, RELATION and FAMILY post matching EventCategory values; any other mapped
        // category does nothing.
        when (category) {
            SolsarelCategory.ESSENSE -> eventBus.post(EventCategory.ESSENCE)
            SolsarelCategory.RELATION -> eventBus.post(EventCategory.RELATION)
            SolsarelCategory.FAMILY -> eventBus.post(EventCategory.FAMILY)
            else -> {
            }
        }
    }

    /**
     * MAIN thread mode keeps reload(), and so the view calls in load(), on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: SolsarelReloadEvent) {
        reload()
    }

    private fun reload() {
        // Clearing the flag lets load() pass its guard even after an earlier load completed.
        loaded = false
        load()
    }
}
