/*
 * Describes an analytics event with a category, action and label; `withArguments` returns a
 * mutable, formattable copy.
 */
package jp.co.brimeren.woman.topics.analytics.model

interface TrackableEvent {
    val category: Any
    val action: Any
    val label: Any

    fun withArguments(): ParametricEventHolder {
        return ParametricEventHolder(this)
    }
}
