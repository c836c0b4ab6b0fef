/*
 * Holds a mutable copy of a `TrackableEvent` whose three strings act as `String.format` templates.
 * Each format call fills its field in place and returns the same holder, so calls can be chained.
 */
package jp.co.brimeren.woman.topics.analytics.model

class ParametricEventHolder(
    override var category: String,
    override var action: String,
    override var label: String
) : TrackableEvent {

    /**
     * `toString` turns the `Any`-typed fields into strings.
     */
    constructor(event: TrackableEvent) : this(
        event.category.toString(),
        event.action.toString(),
        event.label.toString()
    )

    /**
     * Each call overwrites `action`, so a second call formats the already filled text; too few
     * args makes `String.format` throw.
     */
    fun formatAction(vararg args: Any): ParametricEventHolder {
        val formattedValue = String.format(action, *args)
        action = formattedValue
        return this
    }

    fun formatCategory(vararg args: Any): ParametricEventHolder {
        val formattedValue = String.format(category, *args)
        category = formattedValue
        return this
    }

    /**
     * Unlike the other two methods, this one accepts null args, which `%s` writes as "null".
     */
    fun formatLabel(vararg args: Any?): ParametricEventHolder {
        val formattedValue = String.format(label, *args)
        label = formattedValue
        return this
    }
}
