/*
 * Hosts the timeline genre settings screen and relays between the genre list, the buttons and
 * TimelineSettingsPresenter. Taps in the list go to the presenter, which calls back selectGenre or
 * deselectGenre to update the adapter. onCreate binds the views and builds the adapter before it
 * registers the presenter as a lifecycle observer, because the presenter's ON_CREATE handlers use
 * the adapter through this view. The edit mode comes from the launching intent as an ordinal.
 * Through the presenter, it decides the button texts and whether the progress image shows.
 */
package jp.co.brimeren.woman.topics.timeline.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.tracking.AnalyticsTracker
import app.timeline.contract.TimelineEditView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.timeline.adapter.TimelineSettingsAdapter
import jp.co.brimeren.woman.topics.timeline.adapter.TimelineSettingsAdapter.GenreSelectionListener
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode
import jp.co.brimeren.woman.topics.timeline.presenter.TimelineSettingsPresenter

class TimelineSettingsActivity : BaseActivity(), TimelineEditView, GenreSelectionListener {

    companion object {

        @JvmStatic
        fun newIntent(context: Context, editMode: TimelineEditMode): Intent {
            val intent = Intent(context, TimelineSettingsActivity::class.java)
            // Stores the mode as its ordinal; onCreate maps it back and falls back to UNKNOWN.
            intent.putExtra(TimelineEditMode.INTENT_KEY, editMode.ordinal)
            return intent
        }

    }

    /**
     * スキップ時のイベントラベルとして渡されるステップ数
     */
    private val totalStep = 3

    @BindView(R.id.my_topics_setup_genres) lateinit var genreSelections: RecyclerView

    @BindView(R.id.my_topics_progress) lateinit var progressImage: ImageView

    private lateinit var genreAdapter: TimelineSettingsAdapter

    @Inject lateinit var presenter: TimelineSettingsPresenter

    @Inject lateinit var analytics: AnalyticsTracker

    override lateinit var timelineEditMode: TimelineEditMode

    private fun setupGenreList() {
        val layoutManager = LinearLayoutManager(this)
        // Passing this activity as the listener routes row taps to onGenreSelected and
        // onGenreDeselected.
        genreAdapter = TimelineSettingsAdapter(this, this)
        genreSelections.run {
            adapter = genreAdapter
            setLayoutManager(layoutManager)
            addItemDecoration(DividerItemDecoration(this@TimelineSettingsActivity, layoutManager.orientation))
        }
    }

    /**
     * Called when a tapped row was unchecked; the presenter records the key and then calls
     * selectGenre to check the row.
     */
    override fun onGenreSelected(key: String) {
        presenter.includeGenre(key)
    }

    override fun onGenreDeselected(key: String) {
        presenter.excludeGenre(key)
    }

    @OnClick
    fun onCloserClick() {
        presenter.onSkip()
    }

    @OnClick
    fun onCompleteClick() {
        presenter.completeSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_settings_timeline)

        ButterKnife.bind(this)
        setupGenreList()
        presenter.setView(this)
        addLifecycleObserver(presenter)

        // The default -1 matches no ordinal, so a missing extra gives UNKNOWN; an extra of 1 picks
        // the second constant.
        val editModeInt = intent.getIntExtra(TimelineEditMode.INTENT_KEY, -1)
        val editMode = TimelineEditMode.values().firstOrNull { it.ordinal == editModeInt }
        timelineEditMode = editMode ?: TimelineEditMode.UNKNOWN
        // The presenter applies these texts only in INDICATOR mode, so timelineEditMode must be
        // set before these calls.
        presenter.setCancelText(getString(R.string.util_dialog_skip))
        presenter.setCompleteText(getString(R.string.util_dialog_diagnosis))
        // The progress image stays visible in INDICATOR mode and is hidden in every other mode.
        presenter.hideProgress()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackMypageGenreScreen(this)
    }

    override fun setGenres(genres: Map<String, String>) {
        genreAdapter.setGenres(genres)
    }

    override fun setResultCode(result: ResultType) {
        // The caller receives the ResultType's ordinal as the result code.
        setResult(result.ordinal)
    }

    override fun finishWithResult(result: ResultType) {
        setResultCode(result)
        finish()
    }

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Always returns totalStep (3).
     */
    override fun getTotalStepCount(): Int = totalStep

    override fun setCompleteButtonText(text: String) {
        // Finds the button inside the bottom bar on each call rather than through a bound field.
        val root = findViewById<FrameLayout>(R.id.settings_timeline_bottom_bar)
        val completeBtn = root.findViewById<Button>(R.id.button_proceed)
        completeBtn.text = text
    }

    override fun setCancelButtonText(text: String) {
        val root = findViewById<FrameLayout>(R.id.settings_timeline_bottom_bar)
        val skipBtn = root.findViewById<Button>(R.id.button_cancel)
        skipBtn.text = text
    }

    override fun deselectGenre(key: String) {
        genreAdapter.deselect(key)
    }

    override fun selectGenre(key: String) {
        genreAdapter.select(key)
    }

    override fun setProgressImageVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden image takes no layout space.
        progressImage.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
