/*
 * Builds the timeline article list from the user's selected genres, with a solsarel banner and a
 * follow-series entry spliced into the first page, plus ads that load separately. loadPage chains
 * loadArticles, the banner insertion and the follow insertion, and each step mutates and returns
 * the same list before it is shown on the main thread through the view's progress transformer.
 * solsarelPairFound is written by getSolsarelBannerMaybe and read by the follow step, so the
 * banner step has to run first within the same chain. Clip, unclip and ordinary item taps go to
 * the base presenter, and each one is also tracked in analytics under the default category.
 */
package app.list.presenter

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.application.category.CategoryLookup
import jp.co.brimeren.woman.topics.application.util.pickOneOrNull
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import app.clip.ClipRepository
import app.api.ContentRepository
import app.api.SolsarelRepository
import genre.cache.GenreRepository
import app.topics.banner.BannerTapEvent
import app.articlelist.factory.ArticleListAdManager
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import jp.co.brimeren.woman.topics.list.model.FollowSeriesView
import jp.co.brimeren.woman.topics.list.model.SolsarelBanner
import app.articlelist.view.ArticleListAdDisplay
import app.topics.switchevent.SwitchTab
import jp.co.brimeren.woman.topics.profile.model.Relationship
import app.profile.ProfileRepository
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class TimelinePresenter(
        private val mAnalyticsManager: AnalyticsTracker,
        private val mApiManager: ContentRepository,
        clipManager: ClipRepository,
        private val eventBus: EventBus,
        private val mGenreManager: GenreRepository,
        private val mSolsarelApiManager: SolsarelRepository,
        private val mProfileManager: ProfileRepository,
        categoryProvider: CategoryLookup,
        private val mAdManager: ArticleListAdManager
) : BaseArticleListPresenter<ArticleListAdDisplay>(clipManager, eventBus) {

    /**
     * Fixed at construction to the default key and used only as the category passed to analytics
     * calls.
     */
    private val category: String = categoryProvider.getDefaultKey()

    /**
     * True when the latest page-1 load found both a self profile and another profile, and it
     * decides the index of the follow entry.
     */
    private var solsarelPairFound: Boolean = false

    /**
     * Fetches the genre keys first and then the requested page for them; fetchClipStatus runs on
     * each successful page before the banner steps see it.
     */
    private fun loadArticles(page: Int) =
             // 選択中のカテゴリーを取得する
             getSelectedGenres().flatMap {
                // 選択中のカテゴリーを元に、記事リストを取得する
                mApiManager.loadTimelineArticles(it, page).doOnSuccess(this::fetchClipStatus)
            }

    private fun getSolsarelBannerMaybe(): Maybe<ArticleListItem> {
        // Reads every profile synchronously and blocks the calling thread until the whole list is
        // collected.
        val profiles = mProfileManager.getAll().toList().blockingGet()
        val selfProfile = profiles.firstOrNull { it.relationship == Relationship.SELF }
        // The partner is whatever pickOneOrNull returns from the non-self profiles, and null means
        // no banner is made.
        val oya = profiles.filter { it.relationship != Relationship.SELF }.pickOneOrNull()
        // Set before any summary request, so it still reports a pair when getSummary later fails
        // and the whole page goes to onError.
        solsarelPairFound = selfProfile != null && oya != null
        return if (selfProfile != null && oya != null) {
            mSolsarelApiManager.getSummary(selfProfile, oya)
                    .map<ArticleListItem> { SolsarelBanner(it) }
                    .toMaybe()
        } else {
            // Without a pair, the banner step falls back to the unchanged article list through
            // defaultIfEmpty.
            Maybe.empty()
        }
    }

    private fun getSelectedGenres(): Single<List<String>> {
        // Collects the keys into one list, so an empty key stream yields an empty list rather than
        // an error.
        return mGenreManager.getGenreKeys().toList()
    }

    private fun createFollowSeries(): Maybe<ArticleListItem> {
        // A fresh entry is made on each page-1 load; later pages use Maybe.empty and get no follow
        // entry.
        val followSeries= FollowSeriesView()
        return Maybe.just<ArticleListItem>(followSeries)
    }

    override fun loadPage(page: Int, offset: Int) {
        // An error in any step skips the remaining steps and goes straight to onError, so no
        // partial page is shown.
        loadArticles(page)
                // 先頭ページの場合、おやこバナーを追加する
                .flatMap { articles ->
                    (if (page == 1) getSolsarelBannerMaybe() else Maybe.empty<ArticleListItem>())
                            .map {
                                // The solsarel banner goes at index 1, right after the first article,
                                // or at the end when the page has fewer articles.
                                articles.add(minOf(1, articles.size), it)
                                articles
                            }
                            .defaultIfEmpty(articles)
                            .toSingle()
                }
                // 先頭ページの場合、フォローのバナーを追加する（おやこバナーがあればその次）
                .flatMap { articles ->
                    (if (page == 1) createFollowSeries() else Maybe.empty<ArticleListItem>())
                            .map {
                                if(solsarelPairFound){
                                    // solsarelPairFound was set on this page-1 load, so index 1
                                    // already holds the solsarel banner. Example: [A, B] becomes [A,
                                    // Solsarel, Follow, B], or [A, Follow, B] when there is no pair.
                                    articles.add(minOf(2, articles.size), it)
                                }
                                else{
                                    // Short pages, traced: an empty page becomes [Follow] and [A]
                                    // becomes [A, Follow]; with a pair, an empty page becomes
                                    // [Solsarel, Follow].
                                    articles.add(minOf(1, articles.size), it)
                                }
                                articles
                            }
                            .defaultIfEmpty(articles)
                            .toSingle()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressSingleTransformer())
                .doOnSubscribe(mView::addDisposable)
                .subscribe(
                    { showPage(it, page, offset) },
                    { onError(it) }
        )
    }

    /**
     * A banner tap records two analytics events and switches tabs, while other items are handled
     * by the base presenter first and then tracked with their position and the default category.
     */
    override fun onItemClick(item: ArticleListItem, position: Int) {
        if (item is SolsarelBanner) {
            mAnalyticsManager.trackTrackableEvent(BannerTapEvent.BANNER_TAP_SOLSAREL)
            mAnalyticsManager.trackTopTimelineBannerTap()
            // An solsarel banner tap switches to the solsarel tab and skips the normal item handling in
            // super.
            eventBus.post(SwitchTab.SOLSAREL)
        } else {
            super.onItemClick(item, position)
            mAnalyticsManager.trackArticleListItemTap(position, category, item)
        }
    }

    /**
     * The base presenter performs the clip before the tap is tracked; unclip below follows the
     * same order.
     */
    override fun clip(articleCode: String, expubPackage: String) {
        super.clip(articleCode, expubPackage)
        mAnalyticsManager.trackArticleClipTap(articleCode, category)
    }

    override fun unclip(articleCode: String) {
        super.unclip(articleCode)
        mAnalyticsManager.trackArticleUnclipTap(articleCode, category)
    }

    fun loadMoreAd(listAdType: ArticleListAdType, offset: Int) {
        // Fetches ads for the given type and offset in a coroutine and delivers them on the main
        // thread; failures are only logged at debug level, so the list simply gets no new ads.
        rxSingle { mAdManager.getAdItems(listAdType, offset) }
                .doOnSubscribe(mView::addDisposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.showAds(listAdType, it) }, { Timber.d(it) })
    }
}
