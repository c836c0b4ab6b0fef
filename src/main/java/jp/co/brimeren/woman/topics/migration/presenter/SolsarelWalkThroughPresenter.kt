/*
 * Tracks the walkthrough: on create it logs page zero, on each start it records
 * SOLSAREL_WALKTHROUGH as installed, and setPage, skip and complete report paging, skipping and
 * finishing. Skipping tracks two events and returns SKIPPED; completing sets COMPLETED and opens
 * the home screen. Install errors are logged at debug level.
 */
package jp.co.brimeren.woman.topics.migration.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.migration.data.InstalledMigrationRepository
import app.migration.view.SolsarelWalkThroughView
import app.solsarel.analytics.SolsarelTrackableEvent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.migration.model.Migration
import timber.log.Timber

class SolsarelWalkThroughPresenter(
    private val analytics: AnalyticsTracker,
    private val migrationManager: InstalledMigrationRepository
) : BasePresenter<SolsarelWalkThroughView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun markAsDone() {
        // There is no guard here, so markInstalled is called on every ON_START.
        migrationManager.markInstalled(Migration.SOLSAREL_WALKTHROUGH)
            .subscribe({ }, { Timber.d(it) })
            .let { view.addDisposable(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // Tracks the first page at creation, before any swipe.
        setPage(0)
    }

    fun setPage(page: Int) {
        analytics.trackWalkthroughSwipe(page)
    }

    fun skip() {
        // The label is one-based: with page 2 selected, it reads 3.
        analytics.trackTrackableEvent(
            SolsarelTrackableEvent.WALK_THROUGH_SKIP_AT
                .withArguments()
                .formatLabel(view.getSelectedPage() + 1)
        )
        view.returnResult(ResultType.SKIPPED)
        // Receives the zero-based page, unlike the label above.
        analytics.trackWalkthroughSkip(view.getSelectedPage())
    }

    fun complete() {
        // Both events are tracked around the view update and openSolsarelHome.
        analytics.trackTrackableEvent(SolsarelTrackableEvent.WALK_THROUGH_COMPLETE)
        // The result is set on the view rather than returned, unlike skip.
        view.setResultType(ResultType.COMPLETED)
        view.openSolsarelHome()
        analytics.trackWalkthroughSettingTap()
    }
}
