/*
 * Shows an editable profile form (name, gender, prefecture, birthday) for one profile Type and
 * feeds every change to an injected ProfileFormPresenter. The Type and the fixing flag come from
 * the arguments that create stores, and the labels and birthday flag are worked out from them once
 * per instance. The presenter must be injected before onCreateView, which hands it this fragment
 * as its view. Setters, text edits, spinner picks and chosen dates all end in postEventState, so
 * the presenter can read the current values back through the getters.
 */
package jp.co.brimeren.woman.topics.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnItemSelected
import butterknife.OnTextChanged

import javax.inject.Inject

import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment
import jp.co.brimeren.woman.topics.application.util.chooseDateSingle
import jp.co.brimeren.woman.topics.application.util.setDateText
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.settings.presenter.ProfileFormPresenter

import k.a.a.a.a.w.view.ProfileMemberView

import org.joda.time.LocalDate
import timber.log.Timber

class ProfileFormFragment : BaseFragment(), ProfileMemberView {

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_FIXING = "KEY_FIXING"

        /**
         * fixing defaults to false, so create(Type.SELF) gives a form that is not fixing; Type is
         * stored as Serializable under KEY_TYPE.
         */
        fun create(type: Type, fixing: Boolean = false): ProfileFormFragment {
            val fragment = ProfileFormFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_TYPE, type)
            bundle.putBoolean(KEY_FIXING, fixing)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ProfileFormPresenter

    @BindView(R.id.name)
    lateinit var nameView: TextView

    @BindView(R.id.gender)
    lateinit var genderGroup: RadioGroup

    @BindView(R.id.gender_male)
    lateinit var genderMale: RadioButton

    @BindView(R.id.gender_female)
    lateinit var genderFemale: RadioButton

    @BindView(R.id.prefecture)
    lateinit var prefectureSpinner: Spinner

    @BindView(R.id.birthday)
    lateinit var birthdayEdit: EditText

    private lateinit var birthdayInternal: LocalDate
    /**
     * A missing bundle, or a value under KEY_TYPE that is not a Type, falls back to Type.SELF.
     */
    private val typeLazy = lazy {
        arguments?.getSerializable(KEY_TYPE) as? Type ?: Type.SELF
    }
    private val fixingLazy = lazy {
        arguments?.getBoolean(KEY_FIXING, false) ?: false
    }

    /**
     * Only Type.CHILDREN gets the child wording; every other type uses the general label. The
     * maleLabelLazy below follows the same rule.
     */
    private val femaleLabelLazy = lazy {
        when (type) {
            Type.CHILDREN -> R.string.profile_gender_female_child
            else -> R.string.profile_gender_female
        }
    }

    private val maleLabelLazy = lazy {
        when (type) {
            Type.CHILDREN -> R.string.profile_gender_male_child
            else -> R.string.profile_gender_male
        }
    }

    /**
     * True only for a CHILDREN form that is not fixing: create(CHILDREN) gives true, while
     * create(CHILDREN, true) and create(SELF) give false.
     */
    private val birthdayEnabledLazy = lazy {
        !isFixing && type == Type.CHILDREN
    }

    private var prefectureEnabled = false

    override fun getLayoutResource(): Int = R.layout.profile_form

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Attached after the layout is created; if presenter has not been injected by now, this
        // lateinit read throws.
        presenter.setView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are set here rather than in the layout because they depend on the Type in the
        // arguments.
        genderMale.setText(maleLabel)
        genderFemale.setText(femaleLabel)
        prefectureSpinner.setShown(prefectureEnabled)
        nameView.setShown(birthdayEnabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val type: Type get() = typeLazy.value

    override val isFixing: Boolean get() = fixingLazy.value

    override var name: String
        get() = nameView.text.toString()
        set(value) {
            nameView.text = value
            presenter.postEventState()
        }

    /**
     * Any checked id other than gender_female maps to MALE, including -1 when no button is
     * checked.
     */
    var gender: Gender
        get() = if (genderGroup.checkedRadioButtonId == R.id.gender_female) Gender.FEMALE else Gender.MALE
        set(value) {
            val resId = when (value) {
                Gender.FEMALE -> R.id.gender_female
                Gender.MALE -> R.id.gender_male
            }
            genderGroup.check(resId)
            presenter.postEventState()
        }

    /**
     * Spinner position is matched to enum ordinal, so position 3 gives the constant with ordinal
     * 3. Spinner rows must be in the enum's declared order. A position with no matching constant,
     * such as -1, gives UNKNOWN.
     */
    var prefecture: Prefecture
        get() = Prefecture.values()
                .firstOrNull { it.ordinal == prefectureSpinner.selectedItemPosition }
                ?: Prefecture.UNKNOWN
        set(value) {
            // The setter does not call postEventState itself; the change reaches the presenter
            // only through onPrefectureSelected.
            prefectureSpinner.setSelection(value.ordinal)
        }

    /**
     * Throws UninitializedPropertyAccessException until the birthday is set. The birthday click
     * reads the same field.
     */
    var birthday: LocalDate
        get() = birthdayInternal
        set(value) {
            birthdayInternal = value
            birthdayEdit.setDateText(birthday, R.string.profile_birthday_format)
            presenter.postEventState()
        }

    @OnClick
    fun onBirthdayClick() {
        // Without a context nothing is subscribed and null is handed on
        addDisposable(context?.chooseDateSingle(birthdayInternal)
                ?.subscribe({ birthday = it }, Timber::e))
    }

    @OnTextChanged
    fun onNameChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        presenter.postEventState()
    }

    @OnItemSelected
    fun onPrefectureSelected(position: Int) {
        presenter.postEventState()
    }

    private val femaleLabel: Int
        get() = femaleLabelLazy.value

    private val maleLabel: Int
        get() = maleLabelLazy.value

    private val birthdayEnabled: Boolean
        get() = birthdayEnabledLazy.value
}
