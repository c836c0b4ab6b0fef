/*
 * Declares a bottom sheet, created with no tag, that binds a RecyclerView named actionList and
 * acts as a DisposableHost and as a ResultCallback for ResultType values.
 */
package jp.co.brimeren.woman.topics.settings.view

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ResultBottomSheet
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType

class ProfileWizardFragment protected constructor() : ResultBottomSheet(null), DisposableHost, ResultCallback<ResultType> {

    @JvmField
    @BindView(R.id.actionList)
    var actionList: RecyclerView? = null

    override val layoutResId: Int?
        get() {
            throw AbstractMethodError()
        }

    override fun injectComponent(component: FragmentComponent) {
        throw AbstractMethodError()
    }

    @OnClick
    fun onCloserClick() {
        throw NullPointerException()
    }

}
