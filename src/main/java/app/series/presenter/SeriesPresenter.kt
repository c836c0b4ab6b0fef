/*
 * Loads a series page by page and manages following it, reading the series id from the view and
 * the user id from preferences. Each repository call is observed on the main thread, wrapped by
 * the view's progress transformer, and hands its disposable to the view. Page 1 replaces the list
 * and later pages append to it. A successful follow or unfollow updates the view and posts the new
 * state to RefreshSignal.liveData.
 */
package app.series.presenter

import app.api.ContentRepository
import app.profile.prefs.PreferenceStore
import app.series.contract.SeriesContract
import app.series.contract.SeriesView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.follow.fragment.RefreshSignal
import jp.co.brimeren.woman.topics.series.model.Series
import retrofit2.HttpException
import timber.log.Timber

class SeriesPresenter(
        private val apiManager: ContentRepository,
        private val preference: PreferenceStore
) : BasePresenter<SeriesView>(), SeriesContract {

    override fun reload() {
        mView.hideError()
        // Called without a page, so the default page declared by SeriesContract applies.
        loadSeries()
        // The content is shown at once, before the request finishes; loading feedback comes from
        // the progress transformer.
        mView.showContent()
    }

    override fun loadSeries(page: Int) {
        val seriesId = mView.getSeriesId()
        apiManager.loadSeries(seriesId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressSingleTransformer())
                .doOnSubscribe(Consumer { mView.addDisposable(it) })
                .subscribe(Consumer { series ->
                    bindSeries(series, page)
                }, Consumer { throwable ->
                    handleError(throwable)
                })
        // Follow state is fetched on every page load, but only for a non-empty user id; a null or
        // empty id skips it.
        val userId = preference.userId
        if (userId?.isNotEmpty() == true) {
            loadFollowState()
        }
    }

    fun loadFollowState() {
        val seriesId = mView.getSeriesId()
        val userId = preference.userId
        // Failures here are only logged, so the follow button keeps its previous state.
        apiManager.loadFollowState(seriesId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressSingleTransformer())
                .doOnSubscribe(Consumer { mView.addDisposable(it) })
                .subscribe(Consumer { state ->
                    applyFollowState(state.isFollowing)
                }, Consumer { throwable ->
                    logError(throwable)
                })
    }

    override fun follow() {
        val userId = preference.userId
        // Without a user id nothing is sent and no error is shown; unfollow behaves the same way.
        if (userId?.isNotEmpty() == true) {
            val seriesId = mView.getSeriesId()
            apiManager.followSeries(seriesId, userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .doOnSubscribe(Consumer { mView.addDisposable(it) })
                    .subscribe(Consumer {
                        applyFollowState(true)
                        // LiveData.setValue must run on the main thread, which observeOn
                        // guarantees here.
                        RefreshSignal.liveData.setValue(true)
                    }, Consumer { throwable ->
                        logError(throwable)
                    })
        }
    }

    override fun unfollow() {
        val userId = preference.userId
        if (userId?.isNotEmpty() == true) {
            val seriesId = mView.getSeriesId()
            apiManager.unfollowSeries(seriesId, userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .doOnSubscribe(Consumer { mView.addDisposable(it) })
                    .subscribe(Consumer {
                        applyFollowState(false)
                        RefreshSignal.liveData.setValue(false)
                    }, Consumer { throwable ->
                        logError(throwable)
                    })
        }
    }

    override fun onArticleClick(item: Series.ArticleListItem) {
        mView.openArticle(item)
    }

    private fun handleError(throwable: Throwable) {
        // A 404 is dropped silently: no error view appears and the screen keeps what it already
        // shows.
        if (throwable is HttpException && throwable.code() == 404) {
            return
        }
        mView.showError(throwable)
    }

    /**
     * The header and title are reset on every page, appended pages included.
     */
    private fun bindSeries(series: Series, requestedPage: Int) {
        mView.showSeriesInfo(series)
        mView.setTitle(series.info.title)
        val data = series.list
        // An empty page changes no items; for example, an empty page 2 appends nothing, and a page
        // below 1 matches neither branch.
        if (data.isNotEmpty()) {
            if (requestedPage == 1) {
                mView.setItems(data)
            } else if (requestedPage > 1) {
                mView.appendItems(data)
            }
        }
    }

    private fun applyFollowState(isFollowing: Boolean) {
        mView.setFollowing(isFollowing)
    }

    private fun logError(throwable: Throwable) {
        // Logs the throwable only and changes nothing on screen.
        Timber.e(throwable)
    }
}
