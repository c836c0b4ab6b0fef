/*
 * Identifies a screen view by its `toString`; `withArguments` wraps it in a holder that can be
 * formatted.
 */
package jp.co.brimeren.woman.topics.analytics.model

interface TrackableScreenView {

    override fun toString(): String

    fun withArguments(): ParametricScreenViewHolder {
        return ParametricScreenViewHolder(this)
    }
}
