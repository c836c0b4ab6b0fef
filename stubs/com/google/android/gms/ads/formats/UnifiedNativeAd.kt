// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd (play-services-ads, not served): no ad is loaded, so
// whoever drives the app makes one and sets its assets.
package com.google.android.gms.ads.formats

open class UnifiedNativeAd {
    var headline: String? = null
    var advertiser: String? = null
    var destroyed = false

    fun destroy() {
        destroyed = true
    }
}
