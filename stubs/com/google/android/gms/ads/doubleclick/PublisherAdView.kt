// Stand-in for Google Mobile Ads' doubleclick.PublisherAdView (play-services-ads, not served): the Ad Manager
// banner view. The ad service is not rebuilt: every load reports no fill to the listener on the main looper.
// The ad unit ids loaded are kept in loadedAdUnitIds.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener

class PublisherAdView(context: Context) : FrameLayout(context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: PublisherAdRequest?) {
        loadedAdUnitIds.add(adUnitId)
        mainHandler.post { adListener?.onAdFailedToLoad(ERROR_CODE_NO_FILL) }
    }

    fun resume() {}

    fun pause() {}

    fun destroy() {
        mainHandler.removeCallbacksAndMessages(null)
        adListener = null
    }

    companion object {
        private const val ERROR_CODE_NO_FILL = 3

        @JvmField val loadedAdUnitIds: MutableList<String?> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
