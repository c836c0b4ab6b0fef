/*
 * Drives an article list screen: loads article pages for the current category, fetches clip status
 * for each loaded page, passes batches of list ads to the view, and sends analytics for taps,
 * clips and unclips. Subscriptions are registered with the view through addDisposable.
 */
package app.list.presenter

import app.analytics.tracking.AnalyticsTracker
import app.api.ContentRepository
import app.articlelist.factory.ArticleListAdManager
import app.articlelist.view.ArticleListAdView
import app.clip.ClipRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.EventBus

/**
 * Presenter to mediate between view contract and data layer.
 */
class ArticleListPresenter(
    private val mAnalyticsManager: AnalyticsTracker,
    private val mApiManager: ContentRepository,
    clipManager: ClipRepository,
    private val mAdManager: ArticleListAdManager,
    eventBus: EventBus
) : BaseArticleListPresenter<ArticleListAdView>(clipManager, eventBus) {

    /**
     * Stays null until setCategory runs; it is passed as it is to page loads and to every
     * analytics call.
     */
    private var category: String? = null

    /**
     * Progress is shown before the request, and showPage receives the same page and offset that
     * were asked for.
     */
    override fun loadPage(page: Int, offset: Int) {
        view.showProgress()
        // fetchClipStatus runs before the switch to the main thread. Failures go to onError
        // instead of showPage.
        mApiManager.loadArticleList(category, page)
            .doOnSuccess { fetchClipStatus(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(view::addDisposable)
            .subscribe({ showPage(it, page, offset) }, ::onError)
    }

    /**
     * The base handling runs first, then the tap is tracked with the list position and the current
     * category.
     */
    override fun onItemClick(item: ArticleListItem, position: Int) {
        super.onItemClick(item, position)
        mAnalyticsManager.trackArticleListItemTap(position, category, item)
    }

    override fun clip(articleCode: String, expubPackage: String) {
        super.clip(articleCode, expubPackage)
        mAnalyticsManager.trackArticleClipTap(articleCode, category)
    }

    override fun unclip(articleCode: String) {
        super.unclip(articleCode)
        mAnalyticsManager.trackArticleUnclipTap(articleCode, category)
    }

    /**
     * index becomes the starting ad offset, so each call asks for 10 ads from there; errors are
     * only logged and leave the view untouched.
     */
    fun onLoadMoreAd(
        listAdType: ArticleListAdType,
        index: Int
    ) {
        rxSingle { mAdManager.getAdItems(listAdType, index) }
            .doOnSubscribe(view::addDisposable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adItem ->
                view.showAds(listAdType, adItem)
            }, ErrorLogger)
    }

    fun setCategory(category: String) {
        this.category = category
    }
}
