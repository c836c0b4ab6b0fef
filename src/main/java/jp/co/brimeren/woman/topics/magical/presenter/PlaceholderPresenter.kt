/*
 * Logs a screen view and subscribes to two result streams from the view when the lifecycle reaches
 * ON_CREATE. On the try-now action it checks whether the timeline migration is installed and asks
 * the view to open the profile review. A completed profile review sets the finished flag in
 * preferences, posts a reload request and closes the view. A completed timeline result only posts
 * a reload request. Every subscription is handed to the view through addDisposable.
 */
package jp.co.brimeren.woman.topics.magical.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.application.event.ReloadRequestEvent
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.magical.analytics.MagicalEventType
import jp.co.brimeren.woman.topics.magical.analytics.MagicalScreen
import jp.co.brimeren.woman.topics.magical.contract.PlaceholderView
import jp.co.brimeren.woman.topics.profile.model.Relationship
import app.migration.data.InstalledMigrationRepository
import jp.co.brimeren.woman.topics.migration.model.Migration
import k.a.a.a.a.w.model.ProfileRequirement
import jp.co.brimeren.woman.topics.settings.preference.AppPreferences
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PlaceholderPresenter(
        private val eventBus: EventBus,
        private val migrationManager: InstalledMigrationRepository,
        private val preferences: AppPreferences,
        private val analytics: AnalyticsTracker
) : BasePresenter<PlaceholderView.PlaceholderListener>(), LifecycleObserver {

    companion object {
        /**
         * Passed unchanged to the view as the order of the review: only SELF is mandatory, and
         * each later child entry depends on the one before it.
         */
        private val relationships = arrayListOf(
                ProfileRequirement(Relationship.SELF, mandatory = true),
                ProfileRequirement(Relationship.CHILD_1, mandatory = false),
                ProfileRequirement(Relationship.CHILD_2, mandatory = false, dependsOn = Relationship.CHILD_1),
                ProfileRequirement(Relationship.CHILD_3, mandatory = false, dependsOn = Relationship.CHILD_2)
        )
    }

    /**
     * Created on first use and then reused; it emits the inverse of the installed flag, so
     * installed=false gives needsSetUp=true.
     */
    private val needsTimelineSetUp: Single<Boolean> by lazy {
        migrationManager.isInstalled(Migration.TIMELINE)
                .map { installed -> !installed }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(MagicalScreen.UNSET)
    }

    fun onTryNow() {
        analytics.trackTrackableEvent(MagicalEventType.UNSET_TRY_NOW)
        // A failed check is only logged, so the profile review is not opened.
        val disposable = needsTimelineSetUp.subscribe(
                { needsSetUp -> view.showProfileReview(relationships, needsSetUp) },
                { throwable -> Timber.e(throwable) }
        )

        view.addDisposable(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun listenForProfileSetUpResult() {
        // Only the first COMPLETED result counts; if the stream ends without one, firstOrError
        // fails, the error is logged and the view stays open.
        val single = view.getProfileReviewResult()
                .filter { result -> result == ResultType.COMPLETED }
                .firstOrError()
                .doOnSuccess {
                    // The flag is set and the reload posted before the thread switch, so both
                    // happen before finish runs on the main thread.
                    preferences.profileSetUpFinished = true
                    eventBus.post(ReloadRequestEvent())
                }
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = single.subscribe(
                { view.finish() },
                { throwable -> Timber.e(throwable) }
        )

        view.addDisposable(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun listenForTimelineSetUpResult() {
        // Unlike the profile result, a completed timeline result leaves the view open.
        val single = view.getTimelineResult()
                .filter { result -> result == ResultType.COMPLETED }
                .firstOrError()

        val disposable = single.subscribe(
                { eventBus.post(ReloadRequestEvent()) },
                { throwable -> Timber.e(throwable) }
        )

        view.addDisposable(disposable)
    }

}
