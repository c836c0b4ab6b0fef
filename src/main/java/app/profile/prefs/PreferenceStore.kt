/*
 * Wraps one SharedPreferences instance in typed properties, each tied to its own string key. Every
 * setter writes through edit().apply(), which updates memory at once and saves to disk in the
 * background. Getters fall back to a fixed default when their key is absent.
 * isSolsarelSetupComplete combines a stored flag with ProfileRepository queries and blocks the
 * calling thread on them.
 */
package app.profile.prefs

import android.content.SharedPreferences

import java.util.UUID

import app.profile.ProfileRepository
import app.util.toMoment
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import lib.date.time.DateTime

class PreferenceStore constructor(
    private val sharedPreferences: SharedPreferences,
    private val profileManager: ProfileRepository
) {

    private val DEVICE_UUID = "DEVICE_UUID"
    /**
     * Returns the stored id if one exists. Otherwise it generates a random UUID, saves it and
     * returns that same string, so later calls get the same id.
     */
    fun getOrCreateDeviceUuid(): String {
        return sharedPreferences.getString(DEVICE_UUID, null) ?: UUID.randomUUID().toString().also {
            sharedPreferences.edit().putString(DEVICE_UUID, it).apply()
        }
    }

    private val READ_ARTICLES = "readArticleCodes"
    /**
     * An absent key yields an empty set. The setter replaces the whole stored set with the one
     * passed in, so callers must pass the full set, not just new codes.
     */
    var readArticleCodes: Set<String>
        get() = sharedPreferences.getStringSet(READ_ARTICLES, emptySet()) as Set<String>
        set(value) {
            sharedPreferences.edit().putStringSet(READ_ARTICLES, value).apply()
        }

    private val PREFECTURE_INDEX = "PREFECTURE_INDEX"
    /**
     * Holds a Prefecture ordinal, and an absent key gives Prefecture.UNKNOWN's ordinal. The setter
     * stores any Int as given.
     */
    var prefectureIndex: Int
        get() = sharedPreferences.getInt(PREFECTURE_INDEX, Prefecture.UNKNOWN.ordinal)
        set(index) {
            sharedPreferences.edit().putInt(PREFECTURE_INDEX, index).apply()
        }

    private val USER_ID = "UserID"

    /**
     * An unset key reads as the empty string, not null. Assigning null makes putString remove the
     * key, so the next read gives the empty string again.
     */
    var userId: String?
        get() = sharedPreferences.getString(USER_ID, "")
        set(userId) {
            sharedPreferences.edit().putString(USER_ID, userId).apply()
        }

    private val PUSH_DEFAULT_SUBSCRIBED = "PUSH_DEFAULT_SUBSCRIBED"
    var isPushDefaultSubscribed: Boolean
        get() = sharedPreferences.getBoolean(PUSH_DEFAULT_SUBSCRIBED, false)
        set(isSubscribed) {
            sharedPreferences.edit().putBoolean(PUSH_DEFAULT_SUBSCRIBED, isSubscribed).apply()
        }

    private val PUSH_SOLSAREL_SUBSCRIBED = "PUSH_SOLSAREL_SUBSCRIBED"
    var isPushSolsarelSubscribed: Boolean
        get() = sharedPreferences.getBoolean(PUSH_SOLSAREL_SUBSCRIBED, false)
        set(isSubscribed) {
            sharedPreferences.edit().putBoolean(PUSH_SOLSAREL_SUBSCRIBED, isSubscribed).apply()
        }

    private val PUSH_RANKING_SUBSCRIBED = "PUSH_RANKING_SUBSCRIBED"
    var isPushRankingSubscribed: Boolean
        get() = sharedPreferences.getBoolean(PUSH_RANKING_SUBSCRIBED, false)
        set(isSubscribed) {
            sharedPreferences.edit().putBoolean(PUSH_RANKING_SUBSCRIBED, isSubscribed).apply()
        }

    private val PUSH_SERIES_SUBSCRIBED = "PUSH_SERIES_SUBSCRIBED"
    /**
     * Unlike the other push flags, which default to false, this one reads as true until it is set.
     */
    var isPushSeriesSubscribed: Boolean
        get() = sharedPreferences.getBoolean(PUSH_SERIES_SUBSCRIBED, true)
        set(isSubscribed) {
            sharedPreferences.edit().putBoolean(PUSH_SERIES_SUBSCRIBED, isSubscribed).apply()
        }

    private val SHOWED_PREFECTURE_SETTING = "SHOWED_PREFECTURE_SETTING"
    var isPrefectureSettingShown: Boolean
        get() = sharedPreferences.getBoolean(SHOWED_PREFECTURE_SETTING, false)
        set(shouldShow) {
            sharedPreferences.edit().putBoolean(SHOWED_PREFECTURE_SETTING, shouldShow).apply()
        }

    private val SOLSAREL_WIZARD_SEEN = "SOLSAREL_WIZARD_SEEN"

    /**
     * @return setup is done and wizard is seen.
     */
    val isSolsarelSetupComplete: Boolean
        get() = isSolsarelWizardSeen && profileManager.hasSelf().blockingGet() && profileManager.hasChildren().blockingGet()

    /**
     * isSolsarelSetupComplete reads this flag first. Because && short-circuits, a false value
     * skips both repository calls, and hasChildren is awaited only after hasSelf returns true.
     */
    var isSolsarelWizardSeen: Boolean
        get() = sharedPreferences.getBoolean(SOLSAREL_WIZARD_SEEN, false)
        set(isSeen) {
            sharedPreferences.edit().putBoolean(SOLSAREL_WIZARD_SEEN, isSeen).apply()
        }

    /**
     * The date is stored as the string from DateTime.format() and read back through toMoment().
     * When the key is absent, the getter passes its default to toMoment.
     */
    private val LAUNCH_IKOYO_COOPERATION_DATE = "LAUNCH_IKOYO_COOPERATION_DATE"
    /**
     * `null` is ignored
     */
    var launchIkoyoCooperationDate: DateTime?
        get() = sharedPreferences.getString(LAUNCH_IKOYO_COOPERATION_DATE, "")
                ?.toMoment()
        set(date) {
            // Assigning null returns before any edit, so the stored date stays as it was and
            // cannot be cleared through this property.
            date ?: return
            sharedPreferences
                    .edit()
                    .putString(LAUNCH_IKOYO_COOPERATION_DATE, date.format())
                    .apply()
        }
}
