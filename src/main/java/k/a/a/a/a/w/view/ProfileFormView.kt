/*
 * Contract for a single profile form: relationship is read-only, while name, birthday, gender and
 * prefecture can be read and written, so values can be pushed into the form as well as read out.
 */
package k.a.a.a.a.w.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Relationship

import org.joda.time.LocalDate

interface ProfileFormView : DisposableHost, ResultCallback<ResultType> {
    val relationship: Relationship

    var name: String

    var birthday: LocalDate

    var gender: Gender

    var prefecture: Prefecture

    fun setCompleteEnabled(enabled: Boolean)

    val isAutoCommit: Boolean

    val sourceScreenName: String
}
