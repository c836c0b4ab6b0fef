/*
 * Runs the set-up flow shown while solsarel is not configured. A tap opens a profile review, and
 * each finished step leads to the next set-up screen. On creation it subscribes to the view's
 * profile, prefecture and timeline result streams, and each subscription ends after its first
 * matching result. Completed steps post SolsarelReloadEvent so the home screen reads its flag
 * again. The screen that follows the profile step depends on getOptionSetUp, which combines the
 * timeline migration state with whether a prefecture is stored. Every subscription is handed to
 * the view's disposables, and errors are only logged.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.migration.data.InstalledMigrationRepository
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.solsarel.view.SolsarelView
import app.profile.prefs.PreferenceStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.common.SolsarelReloadEvent
import jp.co.brimeren.woman.topics.migration.model.Migration
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Relationship
import k.a.a.a.a.w.model.ProfileRequirement
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PlaceholderPresenter(
    private val eventBus: EventBus,
    private val migrationManager: InstalledMigrationRepository,
    private val preferences: PreferenceStore,
    private val analytics: AnalyticsTracker
) : BasePresenter<SolsarelView>(), LifecycleObserver {

    /**
     * lazy builds this once and every caller shares it. Single.fromCallable reads prefectureIndex on
     * each subscription, so getOptionSetUp sees the current prefecture.
     */
    private val optionSetUpLazy = lazy {
        // isInstalled is negated, so timeline is true when the migration is not installed, and
        // prefecture is true when the stored index equals UNKNOWN's ordinal. Installed with a
        // known prefecture gives false and false, which maps to ALL. Installed with an unknown
        // prefecture gives TIMELINE, not installed with a known prefecture gives PREFECTURE, and
        // both true gives NONE.
        migrationManager.isInstalled(Migration.TIMELINE)
            .map { !it }
            .zipWith(Single.fromCallable { preferences.prefectureIndex == Prefecture.UNKNOWN.ordinal }) { timeline, prefecture ->
                when {
                    !timeline && !prefecture -> SolsarelOptionSetUp.ALL
                    !timeline -> SolsarelOptionSetUp.TIMELINE
                    !prefecture -> SolsarelOptionSetUp.PREFECTURE
                    else -> SolsarelOptionSetUp.NONE
                }
            }
    }

    /**
     * Methods for connecting to the view
     */
    fun showOptionSetUpDialog() {
        // Both analytics calls run before the Single is subscribed, so the tap is logged even if
        // computing the option fails.
        analytics.trackTrackableEvent(SolsarelTrackableEvent.UNSET_TRY_NOW)
        analytics.trackSolsarelGuestSettingTap()
        // The shared familyMembers list and the computed option are passed to openProfileReview
        // together.
        mView.addDisposable(
            getOptionSetUp().subscribe(
                { mView.openProfileReview(familyMembers, it) },
                Timber::e
            )
        )
    }

    /**
     * Event binding
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun listenForTimelineSetUpResult() {
        // firstOrError posts at most one reload per subscription, and a stream that ends with no
        // COMPLETED result reports an error to Timber. Posting needs no observeOn because
        // HomePresenter's subscriber uses ThreadMode.MAIN.
        mView.addDisposable(
            mView.timelineResults
                .filter { it == ResultType.COMPLETED }
                .firstOrError()
                .subscribe(
                    { eventBus.post(SolsarelReloadEvent()) },
                    Timber::e
                )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun listenForPrefectureSetUpResult() {
        mView.addDisposable(
            mView.prefectureResults
                .filter { it == ResultType.COMPLETED || it == ResultType.SKIPPED }
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // SKIPPED still opens the timeline set-up, but only COMPLETED posts
                        // SolsarelReloadEvent, which makes HomePresenter run setUp again.
                        if (it == ResultType.COMPLETED) {
                            eventBus.post(SolsarelReloadEvent())
                        }
                        mView.openTimelineSetup()
                    },
                    Timber::e
                )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun listenForProfileSetUpResult() {
        // An ALL result is filtered out and shows nothing. PREFECTURE opens the timeline set-up, and
        // TIMELINE or NONE opens the prefecture set-up.
        mView.addDisposable(
            mView.profileResults
                .filter { it == ResultType.COMPLETED }
                .firstOrError()
                .doOnSuccess {
                    // The flag and the reload run before flatMap, so they take effect even when
                    // the later filter drops ALL and no screen opens.
                    preferences.isSolsarelWizardSeen = true
                    eventBus.post(SolsarelReloadEvent())
                }
                .flatMap { getOptionSetUp() }
                .filter { it != SolsarelOptionSetUp.ALL }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (it == SolsarelOptionSetUp.PREFECTURE) mView.openTimelineSetup() else mView.openPrefectureSetup() },
                    Timber::e
                )
        )
    }

    /**
     * Logging
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        // One screen-view hit is sent each time the owner is created.
        analytics.trackTrackableScreen(SolsarelScreenView.UNSET)
    }

    /**
     * Utilities
     */
    private fun getOptionSetUp(): Single<SolsarelOptionSetUp> {
        return optionSetUpLazy.value
    }

    companion object {

        /**
         * SELF and CHILD_1 carry true and the others carry false. CHILD_2 and CHILD_3 also name
         * the preceding child. The list lives in the companion, so every presenter instance passes
         * this same list to openProfileReview.
         */
        private val familyMembers = arrayListOf(
            ProfileRequirement(Relationship.SELF, true),
            ProfileRequirement(Relationship.PARTNER, false),
            ProfileRequirement(Relationship.CHILD_1, true),
            ProfileRequirement(Relationship.CHILD_2, false, Relationship.CHILD_1),
            ProfileRequirement(Relationship.CHILD_3, false, Relationship.CHILD_2)
        )
    }
}
