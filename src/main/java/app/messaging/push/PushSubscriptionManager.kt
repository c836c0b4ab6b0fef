/*
 * Keeps Firebase topic subscriptions in step with stored preference flags: each subscribe or
 * unsubscribe call changes one topic and then records the matching flag. Series pushes have no
 * topic here and are only a stored flag, which disableAllPush clears while it also registers a
 * "NO_PUSH" token for the user and device through the repository.
 */
package app.messaging.push

import app.api.ContentRepository
import app.profile.prefs.PreferenceStore
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers

class PushSubscriptionManager(
        private val firebaseMessaging: FirebaseMessaging,
        private val preferences: PreferenceStore,
        private val api: ContentRepository) {

    fun subscribeDefault() {
        // The flag is set as soon as the call is made, without waiting for its result.
        firebaseMessaging.subscribeToTopic("android_default")
        preferences.isPushDefaultSubscribed = true
    }

    fun subscribeSolsarel() {
        firebaseMessaging.subscribeToTopic("android_solsarel")
        preferences.isPushSolsarelSubscribed = true
    }

    fun subscribeRanking() {
        firebaseMessaging.subscribeToTopic("android_ranking")
        preferences.isPushRankingSubscribed = true
    }

    fun enableSeriesPush() {
        preferences.isPushSeriesSubscribed = true
    }

    fun unsubscribeDefault() {
        firebaseMessaging.unsubscribeFromTopic("android_default")
        preferences.isPushDefaultSubscribed = false
    }

    fun unsubscribeSolsarel() {
        firebaseMessaging.unsubscribeFromTopic("android_solsarel")
        preferences.isPushSolsarelSubscribed = false
    }

    fun unsubscribeRanking() {
        firebaseMessaging.unsubscribeFromTopic("android_ranking")
        preferences.isPushRankingSubscribed = false
    }

    /**
     * Only the series flag is cleared; topic subscriptions and their flags are left unchanged.
     */
    fun disableAllPush(deviceId: String) {
        preferences.isPushSeriesSubscribed = false
        val userId = preferences.userId

        val subscribing = api.registerPushToken(
                userId,
                deviceId,
                "NO_PUSH"
        )

        // Subscribing with no handlers starts the request and ignores its result.
        subscribing.observeOn(AndroidSchedulers.mainThread()).subscribe()
    }
}
