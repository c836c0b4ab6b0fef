// Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served): the callbacks of an ad view's load.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}
