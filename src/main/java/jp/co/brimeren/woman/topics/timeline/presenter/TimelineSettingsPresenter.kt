package jp.co.brimeren.woman.topics.timeline.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import k.a.a.a.a.w.analytics.ScreenView
import k.a.a.a.a.w.analytics.SettingsEvent
import app.migration.data.InstalledMigrationRepository
import app.timeline.contract.TimelineEditView
import genre.cache.GenreRepository
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.migration.model.Migration
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode

class TimelineSettingsPresenter(private val genreManager: GenreRepository, private val analytics: AnalyticsTracker, private val migrationManager: InstalledMigrationRepository) : BasePresenter<TimelineEditView>(), LifecycleObserver {

    private val selectedKeys = mutableSetOf<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // The genre map must reach the view before any key is included. Selecting looks up the
        // key's position in that map.
        view.run {
            // Defaults to CANCELED, so leaving without completing reports a cancel.
            setResultCode(ResultType.CANCELED)
            setGenres(genreManager.getNameByKey())
        }
        // Each key is selected directly, so only the selection is recorded, not an include event.
        genreManager.getGenreKeys()
                .blockingForEach {
                    selectedKeys.add(it)
                    view.selectGenre(it)
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(ScreenView.SETTINGS_TIMELINE)
    }

    /**
     * Sets the cancel button text in indicator mode.
     *
     * @param cancelText the skip btn text
     */
    fun setCancelText(cancelText: String) {
        // In other modes the button text stays as laid out.
        if (view.timelineEditMode == TimelineEditMode.INDICATOR) {
            view.setCancelButtonText(cancelText)
        }
    }

    /**
     * Sets the complete button text in indicator mode.
     *
     * @param completeText the complete btn text
     */
    fun setCompleteText(completeText: String) {
        if (view.timelineEditMode == TimelineEditMode.INDICATOR) {
            view.setCompleteButtonText(completeText)
        }
    }

    /**
     * Called when skipping the timeline settings.
     */
    fun onSkip() {
        when (view.timelineEditMode) {
            // The label is the view's fixed step count, not the number of selected genres.
            TimelineEditMode.INDICATOR -> analytics.trackTrackableEvent(
                    SettingsEvent.TIMELINE_SKIP
                            .withArguments()
                            .formatLabel(view.getTotalStepCount())
            )
            else -> {
            }
        }
        view.finishWithResult(ResultType.CANCELED)
    }

    /**
     * Excludes a genre from the timeline.
     *
     * @param key the selected genre key
     */
    fun excludeGenre(key: String) {
        selectedKeys.remove(key)
        view.deselectGenre(key)
        // genreName is null when the key is absent from the map.
        val genreName = genreManager.getNameByKey()[key]
        analytics.trackTrackableEvent(
                SettingsEvent.TIMELINE_EXCLUDE_GENRE
                        .withArguments()
                        .formatLabel(genreName)
        )
    }

    /**
     * Includes a genre in the timeline.
     *
     * @param key the unselected genre key
     */
    fun includeGenre(key: String) {
        selectedKeys.add(key)
        view.selectGenre(key)
        // genreName is null when the key is absent from the map.
        val genreName = genreManager.getNameByKey()[key]
        analytics.trackTrackableEvent(
                SettingsEvent.TIMELINE_INCLUDE_GENRE
                        .withArguments()
                        .formatLabel(genreName)
        )
    }

    /**
     * Saves the selected genres and finishes the settings.
     */
    fun completeSelection() {
        // The TIMELINE migration is marked only here, on completion, never on skip.
        genreManager
                .saveSelections(selectedKeys)
                .blockingAwait()
        migrationManager.markInstalled(Migration.TIMELINE)
                .blockingAwait()
        analytics.trackTrackableEvent(SettingsEvent.TIMELINE_REGISTER)
        view.finishWithResult(ResultType.COMPLETED)
    }

    /**
     * Hides progress image
     */
    fun hideProgress() {
        // In INDICATOR mode the progress image is left as laid out; other modes hide it.
        if (view.timelineEditMode == TimelineEditMode.INDICATOR) {
            return
        }
        view.setProgressImageVisible(false)
    }

}
