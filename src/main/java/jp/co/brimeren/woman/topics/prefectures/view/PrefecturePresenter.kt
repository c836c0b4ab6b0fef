/*
 * Holds the prefecture screen's logic. On create it restores the stored prefecture index into the
 * view, enables Save only for a known prefecture and marks the setting as shown. Button handlers
 * log analytics according to the edit mode, save the chosen ordinal on completion and hand a
 * ResultType back through the view, which closes the screen. The edit mode read from the view
 * decides which texts change and which events fire.
 */
package jp.co.brimeren.woman.topics.prefectures.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.analytics.SolsarelTrackableEvent
import app.prefecture.view.PrefectureEditView
import app.profile.prefs.PreferenceStore
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureAnalyticsAction
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import k.a.a.a.a.w.analytics.EventCategory
import k.a.a.a.a.w.analytics.ScreenView
import k.a.a.a.a.w.analytics.SettingsEvent

class PrefecturePresenter(
        private val analytics: AnalyticsTracker,
        private val preference: PreferenceStore,

        profileStringFormatter: ProfileFormatter
) : BasePresenter<PrefectureEditView>(), LifecycleObserver {



    fun hideProgressIfNeeded() {
        // In INTRODUCTION the progress image keeps its layout visibility, while every other mode
        // hides it.
        if (view.editMode == PrefectureEditMode.INTRODUCTION) return
        view.setProgressImageVisible(false)
    }

    fun setCompleteText(completeText: String) {
        // Only SETTING replaces the text, so other modes keep the layout's default.
        when (view.editMode) {
            PrefectureEditMode.SETTING -> view.setCompleteButtonText(completeText)
            else -> {
            }
        }
    }

    fun updateCompleteButton() {
        // UNKNOWN covers both no selection and an out-of-range position, so Save stays disabled
        // until a real prefecture is picked.
        view.setSaveEnabled(view.prefecture != Prefecture.UNKNOWN)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // The default result is CANCELED, so leaving without pressing a button reports a cancel.
        view.setResultType(ResultType.CANCELED)

        val id = preference.prefectureIndex
        // A stored index matching no ordinal falls back to UNKNOWN.
        view.prefecture = Prefecture.values().firstOrNull { it.ordinal == id } ?: Prefecture.UNKNOWN
        updateCompleteButton()
        preference.isPrefectureSettingShown = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(ScreenView.SETTINGS_PREFECTURES)
    }

    private fun trackPrefectureAction(action: PrefectureAnalyticsAction) {
        when (action) {
            PrefectureAnalyticsAction.SETTING -> {
                val category = EventCategory.SETTINGS_PROFILE_PREFECTURE.toString()
                // In UNKNOWN mode neither branch runs, so nothing is tracked.
                if (view.editMode == PrefectureEditMode.INTRODUCTION) {
                    analytics.trackTrackableEvent(SettingsEvent.PREFECTURE_NEXT.withArguments()
                            .formatCategory(category)
                            .formatLabel(category)
                    )
                } else if (view.editMode == PrefectureEditMode.SETTING) {
                    analytics.trackTrackableEvent(SettingsEvent.PREFECTURE.withArguments()
                            .formatCategory(category)
                            .formatLabel(category)
                    )
                }
            }
            PrefectureAnalyticsAction.POPUP_PUSH_SETTING_BUTTON, PrefectureAnalyticsAction.UNKNOWN -> {
            }
            PrefectureAnalyticsAction.PUSH_CANCEL_BUTTON -> {
                if (view.editMode == PrefectureEditMode.INTRODUCTION) {
                    // Only skips during INTRODUCTION are logged, labelled with the view's step
                    // index (2 for PrefectureActivity).
                    analytics.trackTrackableEvent(SolsarelTrackableEvent.WALK_THROUGH_SKIP_AT.withArguments()
                            .formatLabel(view.stepIndex)
                    )
                }
            }
        }
    }

    fun onCancel() {
        trackPrefectureAction(PrefectureAnalyticsAction.PUSH_CANCEL_BUTTON)
        // INTRODUCTION reports SKIPPED, while SETTING and UNKNOWN report CANCELED.
        view.returnResult(if (view.editMode == PrefectureEditMode.INTRODUCTION) ResultType.SKIPPED else ResultType.CANCELED)
    }

    fun onComplete(prefecture: Prefecture) {
        trackPrefectureAction(PrefectureAnalyticsAction.SETTING)
        // Saved as the ordinal that setUp maps back to a Prefecture on the next visit.
        preference.prefectureIndex = prefecture.ordinal
        view.returnResult(ResultType.COMPLETED)
    }

    fun setCancelText(cancelText: String) {
        when (view.editMode) {
            PrefectureEditMode.SETTING -> view.setCancelButtonText(cancelText)
            else -> {
            }
        }
    }

}
