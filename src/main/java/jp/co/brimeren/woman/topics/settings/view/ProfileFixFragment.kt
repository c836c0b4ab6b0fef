/*
 * Shows a bottom sheet where the user fixes the profile tied to a SolsarelEssencePurchase, which
 * is passed in through the fragment arguments. The sheet hosts a ProfileFormFragment child and
 * exposes that child's birthday and gender to ProfileFixPresenter through ProfileEditView. The
 * presenter is attached in onCreateView and the form is added in onViewCreated. Both button clicks
 * forward to the presenter, which reports back through setCompleteEnabled and the save toasts.
 */
package jp.co.brimeren.woman.topics.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import k.a.a.a.a.w.view.ProfileEditView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ResultBottomSheet
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.settings.presenter.ProfileFixPresenter
import org.joda.time.LocalDate

class ProfileFixFragment: ResultBottomSheet("PROFILE_FIX"),
    ProfileEditView {

    /**
     * Stores the purchase as a Serializable under "PURCHASE". The lazy solsarelEssencePurchase
     * reads it back once, and its non-null cast throws if the fragment was built without it.
     */
    companion object Factory {
        fun newInstance(purchase: SolsarelEssencePurchase): ProfileFixFragment {
            val args = Bundle().apply {
                putSerializable("PURCHASE", purchase)
            }
            return ProfileFixFragment().apply { arguments = args }
        }
    }

    @BindView(R.id.button_proceed)
    lateinit var completeButton: Button
    @Inject
    lateinit var presenter: ProfileFixPresenter

    override val layoutResId: Int = R.layout.profile_fix

    override val solsarelEssencePurchase: SolsarelEssencePurchase by lazy {
        arguments?.getSerializable("PURCHASE") as SolsarelEssencePurchase
    }
    override val type: Type by lazy {
        solsarelEssencePurchase.type
    }

    /**
     * Delegates to the child form found by tag, so it works only after the transaction from
     * onViewCreated has executed. Before that the lookup returns null and the cast throws.
     */
    override var birthday: LocalDate
        get() = findFormFragment().birthday
        set(value) { findFormFragment().birthday = value }

    override var gender: Gender
        get() = findFormFragment().gender
        set(value) { findFormFragment().gender = value }

    private fun findFormFragment(): ProfileFormFragment =
        childFragmentManager.findFragmentByTag("PROFILE_FIX_FORM") as ProfileFormFragment

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    @OnClick
    fun onCloserClick() {
        presenter.cancel()
    }

    @OnClick
    fun onCompleteClick() {
        presenter.submitFix()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter must already be injected here. setView comes before addLifecycleObserver,
        // so the presenter's lifecycle callbacks find the view set.
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        presenter.also {
            it.setView(this@ProfileFixFragment)
            addLifecycleObserver(it)
        }
        return view
    }

    override fun setCompleteEnabled(enabled: Boolean) {
        completeButton.isEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        completeButton.setText(R.string.util_dialog_register)
        // replace keeps a single form in content_view. The tag must match the one findFormFragment
        // looks up.
        childFragmentManager.beginTransaction()
            .replace(R.id.content_view,
                ProfileFormFragment.create(type, true), "PROFILE_FIX_FORM")
            .commit()
    }

    override fun showSaveSuccess() {
        Toast.makeText(
            context,
            R.string.purchase_restore_complete_solsarel_essence,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showSaveError() {
        Toast.makeText(
            context,
            R.string.purchase_restore_error_solsarel_essence,
            Toast.LENGTH_LONG
        ).show()
    }
}
