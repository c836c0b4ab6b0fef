/*
 * Contract for a profile editing screen: birthday and gender can be read and written, type and the
 * essence purchase are read-only, and setCompleteEnabled plus the two show methods report state
 * back to the user.
 */
package k.a.a.a.a.w.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase

import org.joda.time.LocalDate

/**
 * Save results come back through ResultCallback.
 */
interface ProfileEditView : DisposableHost, ResultCallback<ResultType> {
    var birthday: LocalDate

    val type: Type

    var gender: Gender

    val solsarelEssencePurchase: SolsarelEssencePurchase

    fun setCompleteEnabled(enabled: Boolean)

    fun showSaveSuccess()

    fun showSaveError()
}
