// Stand-in for AdGeneration's ADG, ADGConsts and ADGListener (com.socdm.d.adgeneration SDK, vendor repository
// only): an empty ad view that loads no ad; each start() reports NO_AD to its listener on the main looper. The
// location ids asked for are kept in locationIds.
package com.socdm.d.adgeneration

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class ADG(context: Context) : FrameLayout(context) {
    enum class AdFrameSize { LARGE, RECT }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ADGListener? = null

    fun setLocationId(id: String) {
        locationIds.add(id)
    }

    fun setAdFrameSize(size: AdFrameSize) {}

    fun setUsePartsResponse(use: Boolean) {}

    fun setEnableUnifiedNativeAd(enable: Boolean) {}

    fun setInformationIconViewDefault(show: Boolean) {}

    fun setAdListener(listener: ADGListener) {
        this.listener = listener
    }

    fun start() {
        mainHandler.post { listener?.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD) }
    }

    fun stop() = mainHandler.removeCallbacksAndMessages(null)

    fun pause() = stop()

    fun destroyAdView() {
        stop()
        listener = null
    }

    companion object {
        @JvmField val locationIds: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

class ADGConsts {
    enum class ADGErrorCode { NO_AD, NEED_CONNECTION, EXCEED_LIMIT }
}

abstract class ADGListener {
    abstract fun onReceiveAd()

    open fun onReceiveAd(ad: Any?) {}

    abstract fun onFailedToReceiveAd(code: ADGConsts.ADGErrorCode?)
}
