/*
 * Shows a spinner of prefectures and passes its buttons and selections to PrefecturePresenter,
 * which drives the screen through the PrefectureEditView methods implemented here. onCreate binds
 * views, gives the presenter this view, registers the presenter as a lifecycle observer and reads
 * the edit mode from the launching Intent. It then asks the presenter to set button texts and the
 * progress image. The selected prefecture lives only in the spinner, whose position equals the
 * Prefecture ordinal in both directions. Results go back to the caller as the ResultType ordinal
 * in the result code.
 */
package jp.co.brimeren.woman.topics.prefectures.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.analytics.tracking.AnalyticsTracker
import app.prefecture.view.PrefectureEditView
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.profile.model.Prefecture

class PrefectureActivity : BaseActivity(), PrefectureEditView {

    @BindView(R.id.spinner_prefecture)
    lateinit var prefectureSpinner: Spinner
    @BindView(R.id.progress_image)
    lateinit var progressImage: ImageView
    lateinit var analytics: AnalyticsTracker
    lateinit var presenter: PrefecturePresenter
    lateinit var prefectureEditMode: PrefectureEditMode


    /**
     * analytics and presenter are lateinit, so they must be filled before onCreate and onResume
     * read them.
     */
    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }


    /**
     * Reported as stepIndex and used as the label of the walkthrough skip event.
     */
    private val screenId = 2

    override val stepIndex: Int
        get() = screenId

    override fun returnResult(result: ResultType) {
        setResultType(result)
        finish()
    }

    override fun setResultType(result: ResultType) {
        // The result code is the ResultType ordinal, so callers decode it by ordinal, and
        // reordering ResultType changes the codes.
        setResult(result.ordinal)
    }

    override fun setCompleteButtonText(text: String) {
        val container = findViewById<FrameLayout>(R.id.settings_prefecture_bottom_buttons)
        val completeButton = container.findViewById<Button>(R.id.button_proceed)
        completeButton.text = text
    }

    override fun setProgressImageVisible(visible: Boolean) {
        // GONE also frees the image's layout space, unlike INVISIBLE.
        progressImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCancelButtonText(text: String) {
        val container = findViewById<FrameLayout>(R.id.settings_prefecture_bottom_buttons)
        val cancelButton = container.findViewById<Button>(R.id.button_cancel)
        cancelButton.text = text
    }

    override var prefecture: Prefecture
        get() {
            val id = prefectureSpinner.selectedItemPosition
            // A position maps to the constant with the same ordinal, so position 0 gives the first
            // Prefecture. A position with no match, such as -1 when nothing is selected, gives
            // UNKNOWN.
            return Prefecture.values().firstOrNull { it.ordinal == id } ?: Prefecture.UNKNOWN
        }
        set(value) {
            prefectureSpinner.setSelection(value.ordinal)
        }

    override fun setSaveEnabled(isEnabled: Boolean) {
        val container = findViewById<FrameLayout>(R.id.settings_prefecture_bottom_buttons)
        val completeButton = container.findViewById<Button>(R.id.button_proceed)
        completeButton.isEnabled = isEnabled
    }

    override val editMode: PrefectureEditMode
        get() = prefectureEditMode

    @OnClick(R.id.button_cancel)
    fun onCloserClick() {
        presenter.onCancel()
    }

    @OnClick(R.id.button_proceed)
    fun onCompleteClick() {
        // Passes the spinner's current selection, which may be UNKNOWN if Save was enabled anyway.
        presenter.onComplete(prefecture)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prefecture)
        ButterKnife.bind(this)
        presenter.setView(this)

        val spinner = findViewById<Spinner>(R.id.spinner_prefecture)
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Writing the property sets the spinner back to the same position, then the
                // presenter re-checks whether Save may be enabled.
                prefecture = Prefecture.values().firstOrNull { it.ordinal == position } ?: Prefecture.UNKNOWN
                presenter.updateCompleteButton()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        })
        addLifecycleObserver(presenter)

        // -1 matches no ordinal, so a missing extra yields UNKNOWN. The mode must be set before
        // the presenter calls below, because they read editMode.
        val editModeIntValue = intent.getIntExtra(PrefectureEditMode.INTENT_KEY, -1)
        prefectureEditMode = PrefectureEditMode.values().firstOrNull { it.ordinal == editModeIntValue } ?: PrefectureEditMode.UNKNOWN

        presenter.setCancelText(getString(R.string.util_dialog_skip))
        presenter.setCompleteText(getString(R.string.util_dialog_go_next))
        presenter.hideProgressIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, not only on first creation.
        analytics.trackMypagePrefectureScreen(this)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, mode: PrefectureEditMode): Intent {
            val intent = Intent(context, PrefectureActivity::class.java)
            intent.putExtra(PrefectureEditMode.INTENT_KEY, mode.ordinal)
            return intent
        }
    }

}
