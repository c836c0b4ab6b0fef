/*
 * Drives the profile review screen: it lists merged profiles from the cache in relationship order
 * and enables completion only when every mandatory relationship has a profile. On ON_CREATE it
 * subscribes to the view's close, complete and relationship streams, handing each subscription to
 * the view through addDisposable, and tracks the screen view. The list and button are recomputed
 * on ON_START and after each profile dialog finishes. Closing reloads the cache, while completing
 * tracks an event, commits the cache and returns COMPLETED.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.profile.ProfileCache
import k.a.a.a.a.w.analytics.ScreenView
import k.a.a.a.a.w.analytics.SettingsEvent
import k.a.a.a.a.w.view.ProfileReviewView
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import timber.log.Timber

/**
 * Presenter for reviewing relationship profiles; its result defaults to CANCELED and becomes
 * COMPLETED only through observeComplete.
 */
class ProfileReviewPresenter(
    private val profileSetUpHelper: ProfileCache,
    private val analytics: AnalyticsTracker
) : BasePresenter<ProfileReviewView>(), LifecycleObserver {

    /**
     * The cache is reloaded once per presenter instance, before any lifecycle callback reads from
     * it.
     */
    init {
        profileSetUpHelper.reload()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        mView.observeClose()
            .doOnSubscribe(mView::addDisposable)
            .subscribe({
                // Closing reloads rather than commits, so only the complete path writes the cache.
                profileSetUpHelper.reload()
            }, Timber::e)

        mView.observeComplete()
            .doOnSubscribe(mView::addDisposable)
            .subscribe({
                analytics.trackTrackableEvent(SettingsEvent.PROFILE_REVIEW_COMPLETE
                    .withArguments()
                    .formatCategory(mView.sourceScreenName))
                // Commit runs before returnResult, so the result is delivered only after the cache
                // is committed.
                profileSetUpHelper.commit()
                mView.returnResult(ResultType.COMPLETED)
            }, Timber::e)

        // Emissions move to the main thread before the dialog opens. switchMapSingle drops a
        // pending dialog result when a new relationship arrives, and each finished dialog triggers
        // update.
        mView.relationships
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(mView::addDisposable)
            .switchMapSingle(mView::openProfileDialog)
            .subscribe({
                update()
            }, Timber::e)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // Leaving without observeComplete reports CANCELED.
        mView.setResultType(ResultType.CANCELED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(
            ScreenView.PROFILE_REVIEW
                .withArguments()
                .format(mView.sourceScreenName))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun update() {
        // Selectable only when every mandatory relationship already has a profile
        val selectable = mView.requirements.filter { it.mandatory }
            .map { it.relationship }
            .all { profileSetUpHelper.hasProfile(it) }
        mView.setCompleteEnabled(selectable)

        val profiles = profileSetUpHelper.getMergedProfiles().values.sortedBy { it.relationship.ordinal }
        mView.showProfiles(profiles)
    }

    fun handleOptionSetUp(optionSetUp: SolsarelOptionSetUp) {
        when (optionSetUp) {
            // Only these three option set-ups hide the progress image; any other value leaves it
            // as it is.
            SolsarelOptionSetUp.PREFECTURE, SolsarelOptionSetUp.ALL, SolsarelOptionSetUp.IGNORE -> mView.setProgressImageVisible(false)
            else -> {}
        }
    }
}
