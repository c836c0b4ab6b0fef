/*
 * Copies a screen view's `toString` as a template; `format` fills it in place and `toString`
 * returns the result.
 */
package jp.co.brimeren.woman.topics.analytics.model

class ParametricScreenViewHolder(screenView: TrackableScreenView) : TrackableScreenView {
    private var value: String = screenView.toString()

    fun format(vararg args: Any): ParametricScreenViewHolder {
        value = String.format(value, *args)
        return this
    }

    override fun toString(): String {
        return value
    }
}
