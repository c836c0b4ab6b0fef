/*
 * Reads and writes one Boolean flag in the given SharedPreferences under a fixed key.
 */
package jp.co.brimeren.woman.topics.settings.preference

import android.content.SharedPreferences

class AppPreferences(private val preferences: SharedPreferences) {
    /**
     * False until set. apply changes the in-memory value at once and writes to disk
     * asynchronously.
     */
    var profileSetUpFinished: Boolean
        get() = preferences.getBoolean(PROFILE_SET_UP_FINISHED, false)
        set(value) = preferences.edit().putBoolean(PROFILE_SET_UP_FINISHED, value).apply()

    companion object {
        private const val PROFILE_SET_UP_FINISHED = "PROFILE_SET_UP_FINISHED"
    }
}
