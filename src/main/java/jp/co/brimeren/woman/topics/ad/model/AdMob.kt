/*
 * Adapts a UnifiedNativeAd to the Ad model, using headline and advertiser as title and sponsor
 * text. It binds through a UnifiedNativeAdView that the caller must supply, and release destroys
 * the SDK ad.
 */
package jp.co.brimeren.woman.topics.ad.model

import android.view.View
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Wrapped UnifiedNativeAd
 */
data class AdMob(val ad: UnifiedNativeAd) : Ad {

    override val type: Ad.AdType = Ad.AdType.AD_MOB

    override val title: String? = ad.headline

    /**
     * Always null for this source, so any caller that loads imageUrl gets nothing here; media is
     * reached only through the mediaView given to setView.
     */
    override val imageUrl: String? = null

    override val sponsored: String? = ad.advertiser

    override fun setView(containerView: View,
                         headlineView: View?,
                         advertiserView: View?,
                         mediaView: View?,
                         iconContainer: View?) {
        if (containerView is UnifiedNativeAdView) {
            containerView.headlineView = headlineView
            containerView.advertiserView = advertiserView
            // A view that is not a MediaView is stored as null instead of failing the bind.
            containerView.mediaView = mediaView as? MediaView
            containerView.nativeAd = ad
        } else {
            // Any other container type ends up here, so the layout for this ad must use a
            // UnifiedNativeAdView as its root container.
            throw IllegalArgumentException("UnifiedNativeAdView is required.")
        }
    }

    override fun release() {
        ad.destroy()
    }
}
