/*
 * Loads pages of series for the view's type, fills or extends the list with them, and turns taps
 * into navigation plus analytics. load observes results on the main thread through the view's
 * progress transformer and hands its disposable to the view, so the request is cleared along with
 * the view. Successful pages go to applyItems and failures go to onLoadFailed.
 */
package app.list.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import app.api.ContentRepository
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import app.articlelist.view.SeriesListContract
import app.articlelist.view.SeriesListView
import retrofit2.HttpException

class SeriesListPresenter(
        private val apiManager: ContentRepository,
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<SeriesListView>(), SeriesListContract {

    override fun load(page: Int) {
        apiManager
                .loadSeriesList(mView.type, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressSingleTransformer())
                .doOnSubscribe(mView::addDisposable)
                .subscribe({ applyItems(it, page) }, {
                    onLoadFailed(it)
                })
    }

    private fun applyItems(response: Collection<SeriesListItem>, page: Int) {
        // An empty page changes nothing, so a final page with no items leaves the current list as
        // it is.
        if (!response.isEmpty()) {
            if (page == 1) {
                mView.setItems(response)
            } else if (page > 1) {
                mView.appendItems(response)
            }
        }
    }

    private fun onLoadFailed(t: Throwable) {
        // 404のエラーは取り扱わない
        if (t is HttpException && t.code() == 404) {
            return
        }
        // Any other failure, including non-HTTP errors, is shown by the view, and the list keeps
        // whatever it already held.
        mView.showError(t)
    }

    /**
     * Clears any shown error before reloading, then resets the view's paging state.
     */
    fun refresh() {
        mView.hideError()
        load()
        mView.resetPaging()
    }

    fun onItemClick(item: SeriesListItem, position: Int, type: String) {
        mView.openSeries(item)
        analyticsManager.trackSeriesTap(item, position, type)
    }
}
