/*
 * Turns settings-screen actions into calls on the push subscription manager, the analytics tracker
 * and the attached SettingsView. Most handlers pair one push-manager call with one tracking call,
 * or one view navigation with an optional tracking call. bindSettings copies the four stored push
 * flags into the view's switches and then loads the child count. changeRelationship reuses that
 * same loading path once the profile dialog completes.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import android.content.Context
import android.provider.Settings
import app.analytics.tracking.AnalyticsTracker
import app.messaging.push.PushSubscriptionManager
import app.profile.ProfileRepository
import k.a.a.a.a.w.analytics.EventCategory
import k.a.a.a.a.w.analytics.SettingsEvent
import app.profile.prefs.PreferenceStore
import k.a.a.a.a.w.view.SettingsView
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship
import timber.log.Timber

class SettingsPresenter(
    private val mAnalyticsManager: AnalyticsTracker,
    private val mPreferences: PreferenceStore,
    private val mPushManager: PushSubscriptionManager,
    private val mProfileManager: ProfileRepository,
    private val context: Context
) : BasePresenter<SettingsView>() {

    fun subscribeDefaultPush() {
        mPushManager.subscribeDefault()
        mAnalyticsManager.trackPushArticleSubscribe()
    }

    fun subscribeSolsarelPush() {
        mPushManager.subscribeSolsarel()
        mAnalyticsManager.trackSolsarelSubscribe()
    }

    fun subscribeRankingPush() {
        mPushManager.subscribeRanking()
        mAnalyticsManager.trackRankingSubscribe()
    }

    fun enableSeriesPush() {
        mPushManager.enableSeriesPush()
        mAnalyticsManager.trackSolsarelUnsubscribe()
    }

    fun unsubscribeDefaultPush() {
        mPushManager.unsubscribeDefault()
        mAnalyticsManager.trackPushArticleUnsubscribe()
    }

    fun unsubscribeSolsarelPush() {
        mPushManager.unsubscribeSolsarel()
        mAnalyticsManager.trackSolsarelUnsubscribe()
    }

    fun unsubscribeRankingPush() {
        mPushManager.unsubscribeRanking()
        mAnalyticsManager.trackRankingUnsubscribe()
    }

    /**
     * Unlike the other unsubscribe handlers, this reads the device's ANDROID_ID from secure
     * settings and passes it to disableAllPush, so the request is keyed by device rather than by a
     * single topic.
     */
    fun disableSeriesPush() {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        mPushManager.disableAllPush(deviceId)
        mAnalyticsManager.trackSeriesUnsubscribe()
    }

    fun openHelpPage() {
        view.openWebPage("https://help.company.example/hc/ja/sections/360000136647")
    }

    fun openLawsPage() {
        view.openWebPage("https://woman.company.example/app/laws/")
    }

    fun openPrivacyPolicy() {
        view.openWebPage("https://info.company.example/top/protection/privacy.html")
    }

    fun openInquiryPage() {
        view.openWebPage("https://help.company.example/hc/ja/requests/new?ticket_form_id=625667")
    }

    fun showDetail() {
        view.openPurchases(true)
    }

    fun openStoreReview() {
        mAnalyticsManager.trackSettingReviewTap()

        view.openStore()
    }

    fun hideDetail() {
        view.openPurchases(false)
    }

    fun openPrefectureSelection() {
        view.openPrefectureSettings()

        mAnalyticsManager.trackTrackableEvent(
            SettingsEvent.PREFECTURE_OPEN.withArguments()
                .formatCategory(EventCategory.SETTINGS_PROFILE_PREFECTURE)
        )
    }

    /**
     * The dialog's subscription is handed to the view for disposal. On success the child count is
     * reloaded, and errors are only logged. The analytics call runs straight after subscribing,
     * without waiting for the dialog's result.
     */
    fun changeRelationship(relationship: Relationship) {
        view.showProfileDialog(relationship)
            .doOnSubscribe { view.addDisposable(it) }
            .subscribe({ loadProfile() }, { Timber.e(it) })

        mAnalyticsManager.trackMypageProfile(relationship)
    }

    fun openTimelineSettings() {
        view.openTimelineSettings()

        mAnalyticsManager.trackTrackableEvent(SettingsEvent.TIMELINE)
        mAnalyticsManager.trackCategorySelect()
    }

    fun shareApp() {
        mAnalyticsManager.trackSettingInviteTap()

        view.shareApp()
    }

    fun openAboutApp() {
        view.openAboutApp()
    }

    fun openLicense() {
        view.openLicense()
    }

    fun trackSettingsView() {
        mAnalyticsManager.trackSettingScreen()
    }

    /**
     * The flags are read from PreferenceStore on every call, so the switches show whatever is
     * stored at that moment before the child buttons are refreshed.
     */
    fun bindSettings() {
        view.setDefaultPushChecked(mPreferences.isPushDefaultSubscribed)
        view.setRankingPushChecked(mPreferences.isPushRankingSubscribed)
        view.setSolsarelPushChecked(mPreferences.isPushSolsarelSubscribed)
        view.setSeriesPushChecked(mPreferences.isPushSeriesSubscribed)

        loadProfile()
    }

    /**
     * Counts the emitted children and passes the total to the view. Both doOnSubscribe hooks run
     * at subscription time: the disposable goes to the view, and the buttons are first reset to 0,
     * so no stale count shows while loading. observeOn delivers the count on the main thread. For
     * example, three children emitted make count() yield 3L, which leads to updateChildButtons(3).
     * On error the buttons stay at 0 and the error is logged.
     */
    private fun loadProfile() {
        mProfileManager.getChildren()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.addDisposable(it) }
            .doOnSubscribe { view.updateChildButtons(0) }
            .count()
            .subscribe({ view.updateChildButtons(it.toInt()) }, { Timber.e(it) })
    }

}
