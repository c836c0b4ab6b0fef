/*
 * Presents the detail screen: it loads a Detail for the view's type and shows its HTML, and it
 * reacts to lifecycle callbacks, event-bus reloads and web-view events. On create it sets swipe
 * refresh from the stored profile state, tracks the screen view, subscribes to the bus and sends
 * URLs opened by the view to uriOpenHelper. On start, and on each reload request, load picks the
 * self or children source, fetches through profileManager and magicalApiManager, keeps the result
 * in detail and passes its HTML to the view. Web-view events arrive through the handleEvent
 * overloads. Sharing reads the stored detail, so it needs a load to have succeeded first. Every
 * subscription is handed to the view through addDisposable.
 */
package jp.co.brimeren.woman.topics.magical.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.api.magical.MagicalApiManager
import jp.co.brimeren.woman.topics.application.event.ReloadRequestEvent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.application.util.errorDisplaySingleTransformer
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.home.event.MagicalTabVisitEvent
import jp.co.brimeren.woman.topics.webview.handler.EventHandler
import jp.co.brimeren.woman.topics.webview.helper.UriOpenHelper
import jp.co.brimeren.woman.topics.webview.event.ClickEvent
import jp.co.brimeren.woman.topics.webview.event.ProfileEvent
import jp.co.brimeren.woman.topics.webview.event.ShareRequestEvent
import jp.co.brimeren.woman.topics.webview.event.ToastEvent
import jp.co.brimeren.woman.topics.webview.event.TypeChangedEvent
import jp.co.brimeren.woman.topics.webview.event.ViewStateEvent
import jp.co.brimeren.woman.topics.magical.exception.NoProfileConfiguredException
import jp.co.brimeren.woman.topics.magical.model.Detail
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.magical.profile.MagicalProfileManager
import jp.co.brimeren.woman.topics.magical.tracking.DetailScreen
import jp.co.brimeren.woman.topics.magical.tracking.TRACK
import jp.co.brimeren.woman.topics.magical.contract.MagicalDetailContentView.MagicalDetailContentListener
import k.a.a.a.a.w.model.ProfileRequirement
import jp.co.brimeren.woman.topics.settings.preference.TopicsPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MagicalDetailContentPresenter(
        private val magicalApiManager: MagicalApiManager,
        private val profileManager: MagicalProfileManager,
        private val uriOpenHelper: UriOpenHelper,
        private val analytics: AnalyticsTracker,
        private val eventBus: EventBus,
        private val preferences: TopicsPreferences
)
    : BasePresenter<MagicalDetailContentListener>(),
        LifecycleObserver,
        EventHandler {

    companion object {
        /**
         * Passed to showProfileReview when no children profile is set. SELF and CHILD_1 carry
         * true, while CHILD_2 and CHILD_3 carry false plus the relationship just before them.
         */
        private val relationshipItems = arrayListOf<ProfileRequirement>(
                ProfileRequirement(Relationship.SELF, true),
                ProfileRequirement(Relationship.CHILD_1, true),
                ProfileRequirement(Relationship.CHILD_2, false, Relationship.CHILD_1),
                ProfileRequirement(Relationship.CHILD_3, false, Relationship.CHILD_2)
        )
    }

    /**
     * Set only in load's doOnSuccess. Reading it before a successful load, as a share event would,
     * throws UninitializedPropertyAccessException.
     */
    lateinit private var detail: Detail

    init {
        // Passes this presenter, as an EventHandler, to uriOpenHelper, which is how the
        // handleEvent overloads are reached.
        uriOpenHelper.register(this)
    }

    /* +--------------------------+ */
    /* | LifecycleOwner Callbacks | */
    /* +--------------------------+ */

    @OnLifecycleEvent(ON_CREATE)
    fun setUp() {
        // Refresh is enabled only while no profile is registered for the view's type: registered
        // gives false, not registered gives true.
        mView.updateSwipeRefreshEnabled(!preferences.isProfileRegistered(mView.type))
    }

    @OnLifecycleEvent(ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(DetailScreen.get(mView.type))
    }

    @OnLifecycleEvent(ON_CREATE)
    fun bindEventListeners() {
        // Required for onReloadRequested to receive ReloadRequestEvent.
        eventBus.subscribeSafely(mView, this)

        // Each URL emitted by the view is opened on the main thread. A stream error is only
        // logged.
        mView.openedUrl
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { uriOpenHelper.open(it) }, Consumer { Timber.e(it) })
                .let { mView.addDisposable(it) }
    }

    override fun handleEvent(parameters: TypeChangedEvent.TypeChangedParameters) {
        var observable: Observable<ResultType>

        // Only CHILDREN is tracked and checked for children profiles. Every other type completes
        // at once.
        when (parameters.type) {
            Type.CHILDREN -> {
                analytics.trackTrackableEvent(TRACK.DETAIL_SELF_VISIT_CHILDREN)
                observable = checkChildrenSet()
            }
            else -> observable = Observable.just(ResultType.COMPLETED)
        }

        // A result other than COMPLETED, such as a review the user backed out of, emits nothing,
        // so no tab-visit event is posted.
        observable
                .filter { it == ResultType.COMPLETED }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    eventBus.post(MagicalTabVisitEvent(parameters.type))
                }, Consumer {
                    Timber.e(it)
                })
                .let { mView.addDisposable(it) }
    }

    override fun handleEvent(parameters: ProfileEvent.ProfileParameters) {
        // The screen reloads after the setup flow unless it reports CANCELED.
        mView.showProfileSetup(parameters.profileType)
                .filter { it != ResultType.CANCELED }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { load() }, Consumer { Timber.e(it) })
                .let { mView.addDisposable(it) }

        // Tracked as soon as the setup is shown, whatever its result.
        analytics.trackTrackableEvent(TRACK.ofProfileInput(parameters.profileType))
    }

    override fun handleEvent(parameters: ToastEvent.ToastParameters) {
        mView.showToast(parameters.text)
    }

    override fun handleEvent(parameters: ShareRequestEvent.ShareRequestParameters) {
        // Depends on detail having been set by an earlier successful load.
        mView.shareDetail(parameters.mediaType, detail, parameters.index)
        analytics.trackTrackableEvent(TRACK.DETAIL_SELF_SHARE.withArguments().formatLabel(parameters.mediaType.mediaName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: ReloadRequestEvent) {
        // Swipe refresh is re-evaluated before reloading, because the registered-profile state may
        // have changed.
        setUp()
        load()
    }

    @OnLifecycleEvent(ON_START)
    fun load() {
        var observable: Single<Detail>

        // A type other than SELF or CHILDREN becomes an IllegalArgumentException, which takes the
        // same error path as a failed fetch.
        when (mView.type) {
            Type.SELF -> observable = loadSelfDetail()
            Type.CHILDREN -> observable = loadChildrenDetail()
            else -> observable = Single.error(IllegalArgumentException())
        }

        // observeOn comes first, so the progress and error transformers and the detail assignment
        // run on the main thread. detail is stored before the HTML load starts, and errors left
        // after the error transformer are logged.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressSingleTransformer())
                .compose(mView.errorDisplaySingleTransformer())
                .doOnSuccess { detail = it }
                .flatMapCompletable { mView.loadHtml(it.html) }
                .subscribe(Action { }, Consumer { Timber.e(it) })
                .let { mView.addDisposable(it) }
    }

    /**
     * 子どものプロフィールが未設定なら入力を求める。
     */
    @SuppressLint("CheckResult")
    private fun checkChildrenSet(): Observable<ResultType> {
        // blockingGet blocks the calling thread until profileManager answers. If children are
        // already set, the review step is skipped.
        return if (profileManager.isChildrenSet().blockingGet()) {
            Observable.just(ResultType.COMPLETED)
        } else {
            mView.showProfileReview(relationshipItems)
        }
    }

    private fun loadSelfDetail(): Single<Detail> {
        // No self profile gives NoProfileConfiguredException instead of an API call. Otherwise
        // exactly one getMyDetail request is made.
        return profileManager.self
                .switchIfEmpty(Maybe.error(NoProfileConfiguredException()))
                .flatMapSingle { magicalApiManager.getMyDetail(it) }
    }

    private fun loadChildrenDetail(): Single<Detail> {
        // With no children the stream fails with NoProfileConfiguredException. Otherwise all
        // children are collected into one list, so three children mean a single getChildrenDetail
        // call.
        return profileManager.children
                .switchIfEmpty(Observable.error(NoProfileConfiguredException()))
                .toList()
                .flatMap { magicalApiManager.getChildrenDetail(it) }
    }

    /**
     * Clicks need no action from this presenter.
     */
    override fun handleEvent(parameters: ClickEvent.ClickParameters) {
        // このイベントでは何もしない
    }

    override fun handleEvent(parameters: ViewStateEvent.ViewStateParameters) {
        // このイベントでは何もしない
    }
}
