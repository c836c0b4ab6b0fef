/*
 * Common model over native ads from either SDK, so callers read text and bind views without
 * touching SDK types.
 */
package jp.co.brimeren.woman.topics.ad.model

import android.view.View

/**
 * Interface for abstracting Ad Network implementations
 */
interface Ad {

    val type: AdType

    val title: String?

    val imageUrl: String?

    val sponsored: String?

    fun setView(containerView: View,
                headlineView: View? = null,
                advertiserView: View? = null,
                mediaView: View? = null,
                iconContainer: View? = null) {}

    /**
     * setView and release default to no-ops, so each implementation overrides only what its SDK
     * needs.
     */
    fun release() {}

    enum class AdType {
        AD_GENERATION,
        AD_MOB
    }
}
