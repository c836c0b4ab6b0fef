/*
 * Drives the detail content screen. On start it loads the detail for the self profile, the profile
 * matching the view's relationship, the view's target date and all genre keys, then renders its
 * HTML and loads an ad. On create it routes clicked URLs through the deep-link router, with this
 * presenter as the listener, and tracks the screen view. The detail request is shared and cached,
 * so share actions reuse a successful load. Article links become switch events on the event bus,
 * web links open in the view, and share links are tracked and then shared using the detail's share
 * text, URL and hashes.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.errorDisplayCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.solsarel.model.Detail
import jp.co.brimeren.woman.topics.profile.exception.NoProfileConfiguredException
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import app.analytics.tracking.AnalyticsTracker
import app.api.SolsarelRepository
import app.solsarel.presenter.action.LinkHandler
import app.uri.DeepLinkRouter
import app.deeplink.routes.ArticleLinkParser
import app.deeplink.routes.ShareLinkParser
import app.deeplink.routes.WebUriParser
import genre.cache.GenreRepository
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.solsarel.view.DetailContentView
import app.profile.ProfileRepository
import app.topics.switchevent.ArticleDetailSwitchEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class DetailContentPresenter
    constructor(
        private val apiManager: SolsarelRepository,
        private val genreManager: GenreRepository,
        private val profileManager: ProfileRepository,
        private val uriOpenHelper: DeepLinkRouter,
        private val eventBus: EventBus,
        private val analytics: AnalyticsTracker,
        private val profileStringFormatter: ProfileFormatter
) : BasePresenter<DetailContentView>(),
        LinkHandler,
        LifecycleObserver {

    // Set once the detail has been shown so that later ON_START events do not reload it
    private var isLoaded = false

    // Computed on first use and then kept, so every tracking call in this presenter uses the same
    // label even if the view's relationship changes later.
    private val screenName by lazy { profileStringFormatter.describeRelationship(mView.relationship) }

    // Holds the cached detail request; cleared when the request fails so a later subscription
    // sends a new one.
    @Volatile
    private var actionCache: Single<Detail>? = null

    // The zipped function yields the detail request itself, which is then flattened and cached
    private val _actionObservable by lazy {
        // defer re-evaluates the block on each subscription, so a cleared cache leads to a fresh
        // request instead of replaying an old failure.
        Single.defer<Detail> {
            // When no cached request exists, all three sources are zipped, and flatMap subscribes
            // to the request that getDetail returns. cache() then replays one result to load and
            // to any share subscribers.
            actionCache ?: Single.zip(selfProfile, targetProfile, genreNamesObservable,
                       Function3 { selfProfile: Profile, targetProfile: Profile, genreNames: Array<String> ->
                           return@Function3 apiManager.getDetail(selfProfile, targetProfile, mView.targetDate, *genreNames)
                       })
                    .flatMap { it }
                    .doOnError { actionCache = null }
                    .cache()
                    .also { actionCache = it }
        }
    }

    // Collects every genre key into an array so it can be spread into getDetail's varargs. If
    // there are no keys, the array is empty.
    private val _genreNamesObservable by lazy { genreManager.getGenreKeys().toList().map { it.toTypedArray() } }

    // Any error from the self lookup is replaced by NoProfileConfiguredException, so the zipped
    // request fails with a single kind of error.
    private val _selfProfileObservable by lazy { profileManager.getSelf().toSingle().onErrorResumeNext(Single.error(NoProfileConfiguredException())) }

    // mView.relationship is read once, on first use, and the same error replacement as the self
    // profile applies.
    private val _targetProfileObservable by lazy { profileManager.getByRelationship(mView.relationship).toSingle().onErrorResumeNext(Single.error(NoProfileConfiguredException())) }

    private val actionObservable: Single<Detail>
        get() = _actionObservable

    private val genreNamesObservable: Single<Array<String>>
        get() = _genreNamesObservable

    private val selfProfile: Single<Profile>
        get() = _selfProfileObservable

    private val targetProfile: Single<Profile>
        get() = _targetProfileObservable

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // The listener is set on subscribe and cleared in doFinally, so onArticle, onWeb and
        // onShare reach this presenter only while the click stream is subscribed. Routing errors
        // are logged.
        mView.addDisposable(mView.clickedUrls
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { uriOpenHelper.setListener(this@DetailContentPresenter) }
                .doFinally { uriOpenHelper.setListener(null) }
                .subscribe(uriOpenHelper::route, Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // isLoaded becomes true only after the HTML and the ad complete, so a failed load is
        // retried on the next ON_START.
        if (isLoaded) {
            return
        }

        // The first component of the detail is passed to loadHtml. The ad is loaded only after
        // that completes, and the progress and error transformers wrap the whole chain.
        mView.addDisposable(actionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { mView.loadHtml(it.component1()) }
                .doOnComplete { mView.loadAd() }
                .compose(mView.progressCompletableTransformer())
                .compose(mView.errorDisplayCompletableTransformer())
                .subscribe({ isLoaded = true }, Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(
                SolsarelScreenView.DETAIL
                        .withArguments()
                        .format(screenName))
    }

    @Suppress("unused")
    override fun onArticle(parameters: ArticleLinkParser.ArticleRequest) {
        analytics.trackTrackableEvent(
                SolsarelTrackableEvent.DETAIL_VISIT_ARTICLE
                        .withArguments()
                        .formatLabel(parameters.articleCode))

        // DetailPresenter receives this event and opens the article.
        eventBus.post(ArticleDetailSwitchEvent(parameters.articleCode, parameters.expubPackage))
    }

    @Suppress("unused")
    override fun onWeb(parameters: WebUriParser.WebParameters) {
        mView.openWebPage(parameters.url)
    }

    override fun onShare(parameters: ShareLinkParser.ShareRequest) {
        // Tracking happens before the detail is fetched, so it is recorded even if the share later
        // fails.
        trackShareEvent(parameters.medium)

        // Uses the same cached request as load. If the detail already loaded, no new request is
        // made. If a request is in flight, this share waits for it.
        mView.addDisposable(actionObservable
                .map { it.data.share }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { (text, url, hashes) -> mView.shareMedia(parameters.medium, text, url, hashes) },
                        Timber::e
                ))
    }

    private fun trackShareEvent(media: ShareMedia) {
        // Only the four listed media are tracked. Any other medium returns early and also skips
        // the logEvent below.
        when (media) {
            ShareMedia.FACEBOOK -> analytics.trackTrackableEvent(
                    SolsarelTrackableEvent.DETAIL_SHARE_ON_FACEBOOK
                            .withArguments()
                            .formatLabel(screenName))
            ShareMedia.TWITTER -> analytics.trackTrackableEvent(
                    SolsarelTrackableEvent.DETAIL_SHARE_ON_TWITTER
                            .withArguments()
                            .formatLabel(screenName))
            ShareMedia.LINE -> analytics.trackTrackableEvent(
                    SolsarelTrackableEvent.DETAIL_SHARE_ON_LINE
                            .withArguments()
                            .formatLabel(screenName))
            ShareMedia.MAIL -> analytics.trackTrackableEvent(
                    SolsarelTrackableEvent.DETAIL_SHARE_ON_MAIL
                            .withArguments()
                            .formatLabel(screenName))
            else -> return
        }

        analytics.logEvent(
                mView.relationship.solsarelDetailEventForAnalytics,
                mapOf(Parameter.Companion.Key.SNS to media.toString()))
    }
}
