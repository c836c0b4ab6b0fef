/*
 * Drives the search top screen. Choosing a category, keyword or series shows it on the view and
 * then reports it to analytics, while a submitted query is only tracked. Recommended keywords and
 * pages of comic series come from the content repository and are delivered on the main thread
 * through the view's progress transformer. Their subscriptions are registered with the view so it
 * can dispose them.
 */
package jp.co.brimeren.woman.topics.search.presenter

import app.analytics.tracking.AnalyticsTracker
import app.api.ContentRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.article.model.SeriesType
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.search.view.SearchView2

class SearchPresenter(
    private val api: ContentRepository,
    private val analytics: AnalyticsTracker
) : BasePresenter<SearchView2>() {

    /**
     * The view is updated before the tap is tracked, in the same order as the keyword and series
     * handlers.
     */
    fun onCategorySelected(category: ListCategory) {
        mView.showCategory(category)

        analytics.trackSearchTopCategoryTap(category)
    }

    fun onKeywordSearch(keyword: String) {
        mView.showKeyword(keyword)

        analytics.trackSearchTopKeywordTap(keyword)
    }

    fun onQuerySubmitted(keyword: String) {
        analytics.trackSearchTopSearch(keyword)
    }

    fun onSeriesSelected(item: SeriesListItem) {
        mView.showSeries(item)

        analytics.trackSearchTopNewComicTap(item)
    }

    fun loadKeywords() {
        api.loadRecommendedKeywords("asc")
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mView.progressSingleTransformer())
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe { keywords -> mView.setKeywords(keywords) }
    }

    fun loadSeries(page: Int) {
        // The series type is sent as the enum constant's toString, so renaming the constant
        // changes the request.
        api.loadSeriesList(SeriesType.COMMIC.toString(), page)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mView.progressSingleTransformer())
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe { series -> mView.showSeriesList(series) }
    }
}
