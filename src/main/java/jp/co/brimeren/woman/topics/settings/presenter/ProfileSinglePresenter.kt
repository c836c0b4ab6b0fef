/*
 * Backs a form that edits the profile of the single relationship given by the view. On ON_CREATE
 * it subscribes to the event bus, so form validation toggles the complete button, and tracks a
 * screen view. On the first ON_START it fills the form from the profile cache. submit writes the
 * form back to the cache, commits only when the view asks for auto-commit, sends per-field
 * analytics events and returns COMPLETED. cancel returns CANCELED without touching the cache.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.profile.ProfileCache
import k.a.a.a.a.w.analytics.ScreenView
import k.a.a.a.a.w.analytics.SettingsEvent
import k.a.a.a.a.w.validation.ValidatedEvent
import k.a.a.a.a.w.view.ProfileFormView
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.LocalDate

class ProfileSinglePresenter(
    private val eventBus: EventBus,
    private val profileSetUpHelper: ProfileCache,
    private val profileStringFormatter: ProfileFormatter,
    private val analytics: AnalyticsTracker
) : BasePresenter<ProfileFormView>(), LifecycleObserver {

    /**
     * Guards load so the form is filled from the cache only once per presenter, which keeps the
     * user's edits when the screen is started again.
     */
    private var loaded = false

    /**
     * Computed once, on first use, from mView.relationship, so the view must be attached by then.
     * The earliest use here is trackScreenView at ON_CREATE.
     */
    private val relationshipLabel: String by lazy {
        profileStringFormatter.describeRelationship(mView.relationship)
    }

    private fun trackBirthday(birthday: LocalDate) {
        // The label carries only the year and month of the birthday, e.g. a 1990-05-14 birthday
        // gives 1990 and 5.
        analytics.trackTrackableEvent(SettingsEvent.PROFILE_REGISTER_BIRTHDAY
            .withArguments()
            .formatCategory(relationshipLabel)
            .formatLabel(birthday.year, birthday.monthOfYear))
    }

    private fun trackChildAtLeast() {
        // Only the first child sends this event; every other relationship returns silently.
        if (mView.relationship != Relationship.CHILD_1) {
            return
        }

        analytics.trackTrackableEvent(SettingsEvent.PROFILE_REGISTER_CHILD_AT_LEAST
            .withArguments()
            .formatCategory(relationshipLabel))
    }

    private fun trackGender(gender: Gender) {
        // As a when expression this must cover every Gender, so a new Gender value needs its own
        // event here before the code compiles.
        val target = when (gender) {
            Gender.MALE -> SettingsEvent.PROFILE_REGISTER_GENDER_MALE
            Gender.FEMALE -> SettingsEvent.PROFILE_REGISTER_GENDER_FEMALE
        }
        analytics.trackTrackableEvent(target
            .withArguments()
            .formatCategory(relationshipLabel))
    }

    private fun trackPrefecture(prefecture: Prefecture) {
        // An UNKNOWN prefecture sends no prefecture event at all.
        if (prefecture == Prefecture.UNKNOWN) {
            return
        }

        analytics.trackTrackableEvent(SettingsEvent.PROFILE_REGISTER_PREFECTURE
            .withArguments()
            .formatCategory(relationshipLabel)
            .formatLabel(profileStringFormatter.getPrefectureText(prefecture)))
    }

    private fun trackComplete() {
        analytics.trackTrackableEvent(SettingsEvent.PROFILE_COMPLETE
            .withArguments()
            .formatCategory(mView.sourceScreenName)
            .formatLabel(relationshipLabel))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Registering here lets the @Subscribe method onFormValidated receive posted
        // ValidatedEvent instances.
        eventBus.subscribeSafely(mView, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        if (loaded) {
            return
        }

        // When no profile comes back, the fields keep the view's current values, yet loaded is
        // still set so later starts do not retry.
        profileSetUpHelper.getProfileOrDefault(mView.relationship)?.let {
            mView.name = it.name
            mView.birthday = it.birthday
            mView.gender = it.gender
            mView.prefecture = it.prefecture
        }
        loaded = true
    }

    @Subscribe
    fun onFormValidated(event: ValidatedEvent) {
        // The complete button follows the most recent validation result.
        mView.setCompleteEnabled(event.isValid)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(
            ScreenView.PROFILE_SELF
                .withArguments()
                .format(mView.sourceScreenName, relationshipLabel))
    }

    /**
     * Nothing is written to the cache, so earlier form edits are discarded from this screen's
     * point of view.
     */
    fun cancel() {
        mView.returnResult(ResultType.CANCELED)
    }

    fun submit() {
        // The cache is always updated, but commit runs only with auto-commit; otherwise the profile
        // stays in the cache uncommitted.
        profileSetUpHelper.updateProfile(
            relationship = mView.relationship,
            name = mView.name,
            birthday = mView.birthday,
            gender = mView.gender,
            prefecture = mView.prefecture
        )

        if (mView.isAutoCommit) {
            profileSetUpHelper.commit()
        }

        // Analytics runs after the cache write and before returnResult, so every event is sent
        // even when commit is skipped.
        trackComplete()
        trackChildAtLeast()
        trackBirthday(mView.birthday)
        trackGender(mView.gender)
        trackPrefecture(mView.prefecture)
        mView.returnResult(ResultType.COMPLETED)
    }
}
