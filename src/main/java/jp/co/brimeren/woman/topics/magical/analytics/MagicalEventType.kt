/*
 * Holds one analytics event as a TrackableEvent: category magical_unset, action tap, label
 * try_now.
 */
package jp.co.brimeren.woman.topics.magical.analytics

import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent

enum class MagicalEventType(override val category: Any, override val action: Any, override val label: Any) : TrackableEvent {
    UNSET_TRY_NOW("magical_unset", "tap", "try_now")
}
