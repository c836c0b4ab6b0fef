// Stand-in for Google Mobile Ads' formats.UnifiedNativeAdView (play-services-ads, not served): a frame that
// holds the asset views and the ad bound to them.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class UnifiedNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var advertiserView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: UnifiedNativeAd? = null
}
