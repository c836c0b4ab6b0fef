/*
 * Fetches the followed series for the user ID stored in PreferenceStore, in pages of 20, and hands
 * them to a FollowingSeriesView. Page 0 replaces the list and higher pages append to it. Each
 * request observes on the main thread, is wrapped in the view's progress transformer and passes
 * its subscription to the view through addDisposable. Load errors other than HTTP 404 go to
 * showError. loadPage does nothing until a user ID is stored. refresh hides the error, starts page
 * 0 and calls onRefreshFinished right away, without waiting for the response, while setFollowing
 * calls followSeries or unfollowSeries and does not reload the list.
 */
package app.topics.followingseries.presenter

import app.analytics.tracking.AnalyticsTracker
import app.api.ContentRepository
import app.profile.prefs.PreferenceStore
import app.topics.followingseries.view.FollowingSeriesView
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.series.model.FollowingSeries
import retrofit2.HttpException

/**
 * Keeps the repository and preference store; the view is reached through mView from BasePresenter.
 */
class FollowingSeriesPresenter(
        private val apiManager: ContentRepository,
        analyticsManager: AnalyticsTracker,
        private val preferences: PreferenceStore
) : BasePresenter<FollowingSeriesView>() {

    /**
     * 現在のページにしたがって対応する取得結果を適用します．
     *
     * @param list 取得結果
     * @param pageIndex ページ番号
     */
    private fun updateList(list: Collection<FollowingSeries.FollowingSeriesListItem>, pageIndex: Int) {
        // On an empty result, page 0 clears the list and page 1 or any negative page appends
        // nothing. Higher pages make no view call at all, so an empty page 3 leaves the view
        // untouched.
        if (list.isEmpty()) {
            // データがなかった場合
            if (pageIndex <= 1) {
                if (pageIndex == 0) {
                    mView.setItems(emptyList())
                } else {
                    mView.appendItems(emptyList())
                }
            }
        } else {
            // データがあった場合
            // ページ番号によって処理を変える
            if (pageIndex == 0) {
                // 一覧がリフレッシュされた場合は現在のリストを上書きする．
                mView.setItems(list)
            } else if (pageIndex > 0) {
                // 一覧の続きを取得する場合は現在のリストに追加する．
                mView.appendItems(list)
            }
        }
    }

    /**
     * リストのダウンロードに失敗した際に，表示するエラーを判別し処理します．
     *
     * @param throwable エラーの内容
     */
    private fun onLoadFailed(throwable: Throwable) {
        // A 404 leaves the view as it is, with no error shown and no change to the list.
        if (throwable is HttpException && throwable.code() == 404) {
            // 404の場合はエラーを表示しない
        } else {
            // それ以外のエラーの場合
            mView.showError(throwable)
        }
    }

    /**
     * リスト一覧からの要素クリックを対処します．
     *
     * @param item タップされた要素
     * @param position リスト内での要素のポジション
     * @param type 要素ないでのタップされたタップ部位
     */
    fun onItemClick(item: FollowingSeries.FollowingSeriesListItem, position: Int, type: String) {
        // 連載画面を開く．
        mView.openSeries(item)
    }


    /**
     * 一覧の更新要求時にデータの再取得とUI更新を行います．
     */
    fun refresh() {
        // エラーUIを非表示化
        mView.hideError()

        // データの再取得
        loadPage(0)

        // UIに変更を通知する．
        mView.onRefreshFinished()
    }

    /**
     * 指定ページの取り込みを行います．
     *
     * @param index ページ番号
     */
    fun loadPage(index: Int) {
        // 保存されているユーザーIDを確認
        if (preferences.userId.isNullOrEmpty()) {
            // UserIDを保存していない場合は何もしない
        } else {
            // UserIdを保存している場合
            val listObservable = apiManager.loadFollowingSeries(preferences.userId, index, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .doOnSubscribe(mView::addDisposable)

            // Success passes only series.list and the same index on to updateList, and failures go
            // to onLoadFailed. The Disposable returned here is dropped because doOnSubscribe has
            // already given it to the view.
            listObservable.subscribe(
                    { series ->
                        updateList(series.list, index)
                    },

                    this::onLoadFailed
            )
        }
    }

    /**
     * 連載のフォロー状態を変更します．
     *
     * @param item フォロー状態を変更する連載
     * @param follow フォローを有効にするか
     */
    fun setFollowing(item: FollowingSeries.FollowingSeriesListItem, follow: Boolean) {

        // Following calls followSeries and unfollowing calls unfollowSeries. Both branches ignore
        // the result and pass any error to the view. The view also sees the progress indicator and
        // the disposable.
        if (follow) {
            val onSuccess = { _ : Any ->}
            val onError = { t : Throwable -> mView.showError(t) }
            val userId = preferences.userId
            val flow = apiManager.followSeries(item.series_id, userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .doOnSubscribe { mView.addDisposable(it) }
            flow.subscribe(onSuccess, onError)

        } else {
            val onSuccess = { _ : Any ->}
            val onError = { t : Throwable -> mView.showError(t) }
            val userId = preferences.userId
            val flow = apiManager.unfollowSeries(item.series_id, userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .doOnSubscribe { mView.addDisposable(it) }
            flow.subscribe(onSuccess, onError)
        }
    }
}
