/*
 * Declares what a prefecture editing screen exposes: read-only edit mode and step index, a
 * writable prefecture, and setters for button texts, saving and a progress image.
 */
package app.prefecture.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.profile.model.Prefecture

interface PrefectureEditView : DisposableHost, ResultCallback<ResultType> {

    val editMode: PrefectureEditMode

    /**
     * Writable, unlike editMode and stepIndex, so callers can replace the selection.
     */
    var prefecture: Prefecture

    val stepIndex: Int

    fun setCancelButtonText(text: String)

    fun setSaveEnabled(isEnabled: Boolean)

    fun setCompleteButtonText(text: String)

    fun setProgressImageVisible(visible: Boolean)

}
