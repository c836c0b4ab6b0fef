/*
 * Edits one relationship's profile in a bottom sheet through a child ProfileFormFragment, with
 * ProfileSinglePresenter in control. Arguments set by newInstance supply the relationship, the
 * source screen name and the auto-commit flag, and each is read lazily. The presenter is attached
 * in onCreateView and the form child is added in onViewCreated. The name, gender, birthday and
 * prefecture properties read and write straight through to that form, so the form holds the only
 * copy. The complete and closer clicks call the presenter's submit and cancel.
 */
package jp.co.brimeren.woman.topics.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.profile_single.*

import org.joda.time.LocalDate

import k.a.a.a.a.w.view.ProfileFormView
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ResultBottomSheet
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.settings.presenter.ProfileSinglePresenter

class ProfileSingleFragment : ResultBottomSheet(FRAGMENT_TAG), ProfileFormView {

    @Inject
    lateinit var presenter: ProfileSinglePresenter

    @BindView(R.id.completeButton)
    lateinit var completeButton: Button

    /**
     * The when lists each Type case with no else, so a new Type needs its own description here
     * before this compiles.
     */
    private val descriptionResId: Int by lazy {
        when (relationship.type) {
            Type.SELF -> R.string.profile_description_self_default
            Type.PARTNER -> R.string.profile_settings_partner_description
            Type.CHILDREN -> R.string.profile_child_description
        }
    }

    /**
     * A missing argument, or one that is not a Relationship, falls back to Relationship.SELF.
     */
    override val relationship: Relationship by lazy {
        (arguments?.getSerializable(KEY_RELATIONSHIP) as? Relationship) ?: Relationship.SELF
    }

    override val sourceScreenName: String by lazy {
        // Missing arguments and a missing key both give an empty string.
        arguments?.getString(KEY_FROM_SCREEN_NAME, "") ?: ""
    }

    override val isAutoCommit: Boolean by lazy {
        // Absent arguments mean no auto-commit.
        arguments?.getBoolean(KEY_AUTO_COMMIT) ?: false
    }

    /**
     * The form is looked up by tag on every access. The non-null cast throws if the form has not
     * been added yet, so the form-backed properties work only after the add transaction from
     * onViewCreated has run.
     */
    private val profileForm
        get() = childFragmentManager.findFragmentByTag(FORM_FRAGMENT_TAG) as ProfileFormFragment

    override fun injectComponent(component: FragmentComponent) = component.inject(this)

    override val layoutResId = R.layout.profile_single

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).apply {
        // setView runs before the observer is registered, so the presenter already has its view
        // when lifecycle callbacks start.
        presenter.setView(this@ProfileSingleFragment)
        addLifecycleObserver(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Profile description
        description.setText(descriptionResId)

        // Notice shown only for children
        childNotice.setShown(relationship.type == Type.CHILDREN)

        // Profile form
        if (childFragmentManager.findFragmentByTag(FORM_FRAGMENT_TAG) == null) {
            // The tag check skips this step when the fragment manager has restored the form after
            // recreation, so only one form is ever attached under the tag.
            val form = ProfileFormFragment.create(relationship.type)
            childFragmentManager.beginTransaction().apply {
                add(R.id.content_view, form, FORM_FRAGMENT_TAG)
                // commit() is asynchronous, so findFragmentByTag cannot see the form until the
                // transaction executes.
                commit()
            }
        }
    }

    /**
     * This and the three properties below only delegate to the form and cache nothing.
     */
    override var name: String
        get() = profileForm.name
        set(value) = profileForm.run { name = value }

    override var gender: Gender
        get() = profileForm.gender
        set(value) = profileForm.run { gender = value }

    override var birthday: LocalDate
        get() = profileForm.birthday
        set(value) = profileForm.run { birthday = value }

    override var prefecture: Prefecture
        get() = profileForm.prefecture
        set(value) = profileForm.run { prefecture = value }

    override fun setCompleteEnabled(enabled: Boolean) {
        completeButton.isEnabled = enabled
    }

    @OnClick
    fun onCloserClick() {
        presenter.cancel()
    }

    @OnClick
    fun onCompleteClick() {
        presenter.submit()
    }

    companion object FragmentFactory {
        private const val KEY_RELATIONSHIP = "KEY_RELATIONSHIP"
        private const val KEY_FROM_SCREEN_NAME = "KEY_FROM_SCREEN_NAME"
        private const val KEY_AUTO_COMMIT = "KEY_AUTO_COMMIT"
        private const val FRAGMENT_TAG = "PROFILE_SINGLE"
        private const val FORM_FRAGMENT_TAG = "PROFILE_SINGLE_FORM"

        fun newInstance(
            relationship: Relationship,
            fromScreenName: String,
            autoCommit: Boolean
        ): ProfileSingleFragment = ProfileSingleFragment().apply {

            // These keys are the ones the lazy properties read back, with their defaults used when
            // a key is absent.
            arguments = Bundle().apply {
                putSerializable(KEY_RELATIONSHIP, relationship)
                putString(KEY_FROM_SCREEN_NAME, fromScreenName)
                putBoolean(KEY_AUTO_COMMIT, autoCommit)
            }
        }
    }
}
