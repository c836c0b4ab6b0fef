package app.timeline.contract

import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode

/**
 * Implementers are also a DisposableHost, so one object both holds subscriptions and receives
 * results.
 */
interface TimelineEditView: DisposableHost {

    val timelineEditMode: TimelineEditMode
    fun setResultCode(result: ResultType)
    fun finishWithResult(result: ResultType)
    fun showError(errorMessage: String)

    fun trackEvent(param: Map<String, String>)

    fun setEditing(value: Boolean)
    fun getSelectedCount(): Int

    fun addArticle(url: String)
    fun removeArticle(url: String)
    fun openArticle(url: String)

}
