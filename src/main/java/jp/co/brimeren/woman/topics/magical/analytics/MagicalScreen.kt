/*
 * Names screens for analytics. toString returns the stored string, so UNSET reports magical_unset
 * rather than its constant name.
 */
package jp.co.brimeren.woman.topics.magical.analytics

import jp.co.brimeren.woman.topics.analytics.model.TrackableScreenView

enum class MagicalScreen(private val stringValue: String) : TrackableScreenView {
    MAGICAL("magical"),
    UNSET("magical_unset");

    override fun toString() = stringValue
}
