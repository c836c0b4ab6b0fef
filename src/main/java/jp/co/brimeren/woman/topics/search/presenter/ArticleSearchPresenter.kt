/*
 * Drives the article search results screen: it loads pages of results for the view's keyword,
 * looks up which of those articles are clipped, and adds or removes clips. Every subscription is
 * passed to the view through addDisposable so the view can dispose it. Analytics calls record
 * searches and article taps. For each loaded page the view receives articles first, then the
 * clipped codes, then finishLoading.
 */
package jp.co.brimeren.woman.topics.search.presenter

import app.analytics.tracking.AnalyticsTracker
import app.clip.ClipRepository
import app.api.ContentRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import jp.co.brimeren.woman.topics.search.view.ArticleSearchView

class ArticleSearchPresenter(
    private val api: ContentRepository,
    private val analytics: AnalyticsTracker,
    private val clip: ClipRepository
) : BasePresenter<ArticleSearchView>() {

    fun searchKeyword(keyword: String) {
        analytics.trackSearchResultSearch(keyword)
    }

    /**
     * The insert does not report back to the view; a failure is only logged by
     * ClipAddErrorHandler.
     */
    fun addClip(articleCode: String, expubPackage: String) {
        clip
            .insertClip(articleCode, expubPackage)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ClipAddErrorHandler)
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe()
    }

    /**
     * Same pattern as addClip, but the delete takes only the article code.
     */
    fun removeClip(articleCode: String) {
        clip
            .deleteClip(articleCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ClipRemoveErrorHandler)
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe()
    }

    /**
     * The view's keyword is the search keyword. doOnSuccess runs before showArticles,
     * so the clip lookup starts first but reports later.
     */
    fun loadPage(page: Int) {
        api
            .searchArticles(mView.getKeyword(), page)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mView.progressSingleTransformer())
            // clip states of the loaded page are fetched alongside
            .doOnSuccess(::loadClips)
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe { list -> mView.showArticles(list) }
    }

    /**
     * Gathers the page's codes into one list and runs a single clip query; for example, three
     * items give one query with three codes, and the matches are collected into a list.
     */
    fun loadClips(articles: List<ArticleListItem>) {
        Observable.fromIterable(articles)
            .map(ArticleCodeMapper)
            .toList()
            .flatMap { clip.getClippedArticleCodes(it).toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe({ articleCodes: List<String> ->
                mView.showClipped(articleCodes)
                // Loading is marked finished only here, after the clipped codes are shown.
                mView.finishLoading()
            }, ArticleSearchErrorHandler)
    }

    fun trackArticle(item: ArticleListItem) {
        analytics.trackSearchResultArticleTap(item)
    }
}
