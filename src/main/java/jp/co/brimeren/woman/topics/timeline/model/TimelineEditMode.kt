/*
 * Three timeline edit modes, and the key string INTENT_KEY for carrying one.
 */
package jp.co.brimeren.woman.topics.timeline.model

enum class TimelineEditMode {
    INDICATOR,
    NO_INDICATOR,
    UNKNOWN;

    companion object {
        const val INTENT_KEY = "TimelineEditModeKey"
    }
}
