/*
 * Declares what a timeline editing screen must offer its caller: its edit mode, the genres it
 * shows and which are selected, button texts, a progress image, a total step count, and ways to
 * report a ResultType or finish with one.
 */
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
    fun deselectGenre(key: String)

    fun setGenres(genres: Map<String, String>)

    fun setProgressImageVisible(visible: Boolean)
    fun getTotalStepCount(): Int

    fun setCompleteButtonText(text: String)
    fun setCancelButtonText(text: String)
    fun selectGenre(key: String)

}
