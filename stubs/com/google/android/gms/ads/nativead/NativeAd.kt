// Stand-in for Google Mobile Ads' nativead.NativeAd (play-services-ads, not served): no ad is loaded, so whoever
// drives the app makes one and sets its assets.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.MediaContent

open class NativeAd {
    var headline: String? = null
    var body: String? = null
    var advertiser: String? = null
    var callToAction: String? = null
    var mediaContent: MediaContent? = null
}
