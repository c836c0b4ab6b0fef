/*
 * Declares the placeholder screen's actions for its presenter: opening profile review or timeline
 * settings, reading those screens' results as streams, and closing.
 */
package jp.co.brimeren.woman.topics.magical.contract

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import k.a.a.a.a.w.model.ProfileRequirement

interface PlaceholderView {
    interface PlaceholderListener : DisposableHost {
        fun getProfileReviewResult(): Observable<ResultType>
        fun getTimelineResult(): Observable<ResultType>
        fun showProfileReview(requirements: List<ProfileRequirement>, needsSetUp: Boolean)
        fun showTimelineSettings()
        fun finish()
    }
}
