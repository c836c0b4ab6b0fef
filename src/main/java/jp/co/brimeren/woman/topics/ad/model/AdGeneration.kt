/*
 * Adapts an ADGNativeAd to the Ad model. Title, image and sponsor text are read once when the
 * wrapper is built. setView adds the information icon and click handling, and release stops the
 * ad.
 */
package jp.co.brimeren.woman.topics.ad.model

import android.view.View
import android.view.ViewGroup
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd

/**
 * Wrapped ADGNativeAd
 */
data class AdGeneration(val ad: ADGNativeAd) : Ad {

    override val type: Ad.AdType = Ad.AdType.AD_GENERATION

    override val title: String? = ad.title?.text

    /**
     * Falls back to the icon image URL when there is no main image, and is null when neither
     * exists.
     */
    override val imageUrl: String? = ad.mainImage?.url ?: ad.iconImage?.url

    override val sponsored: String? = ad.sponsored?.value

    override fun setView(containerView: View,
                         headlineView: View?,
                         advertiserView: View?,
                         mediaView: View?,
                         iconContainer: View?) {
        (iconContainer as? ViewGroup)?.apply {
            // Clearing first keeps repeated binds of a recycled container from stacking several
            // information icons.
            removeAllViews()
            addView(ADGInformationIconView(containerView.context, ad))
        }
        ad.setClickEvent(containerView.context, containerView, null)
    }

    override fun release() {
        ad.stop()
    }
}
