/*
 * Declares what a magical detail content screen offers its presenter. That covers progress and
 * error display, the detail type, tapped URLs as a stream and HTML loading. It also covers the
 * profile setup and review dialogs with their results, sharing and toasts.
 */
package jp.co.brimeren.woman.topics.magical.contract

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ErrorCallback
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback
import jp.co.brimeren.woman.topics.magical.model.Detail
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import k.a.a.a.a.w.model.ProfileRequirement

interface MagicalDetailContentView {
    /**
     * BaseContentFragment already has members matching the progress, error, swipe-refresh and
     * toast signatures declared here, and leaves setPlaceholderVisible abstract.
     */
    interface MagicalDetailContentListener : DisposableHost, ProgressCallback, ErrorCallback {
        val type: Type
        val openedUrl: Observable<String>
        fun setPlaceholderVisible(visible: Boolean)
        fun updateSwipeRefreshEnabled(enabled: Boolean)
        fun loadHtml(html: String): Completable
        fun showProfileSetup(relationship: Relationship): Single<ResultType>
        fun showProfileReview(requirements: List<ProfileRequirement>): Observable<ResultType>
        fun shareDetail(media: ShareMedia, detail: Detail, index: Int)
        fun showToast(text: String)
    }
}
