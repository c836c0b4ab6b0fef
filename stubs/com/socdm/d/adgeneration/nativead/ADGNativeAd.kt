// Stand-in for AdGeneration's native ad classes (com.socdm.d.adgeneration.nativead, vendor repository only): no
// ad is loaded, so whoever drives the app makes one and sets its assets.
package com.socdm.d.adgeneration.nativead

import android.content.Context
import android.view.View

class ADGTitle(val text: String?)

class ADGImage(val url: String?)

class ADGData(val value: String?)

fun interface ADGNativeAdOnClickListener {
    fun onClickAd()
}

class ADGNativeAd {
    var title: ADGTitle? = null
    var mainImage: ADGImage? = null
    var iconImage: ADGImage? = null
    var sponsored: ADGData? = null
    var clickView: View? = null
    var stopped = false

    fun setClickEvent(context: Context, view: View, listener: ADGNativeAdOnClickListener?) {
        clickView = view
    }

    fun stop() {
        stopped = true
    }
}

class ADGInformationIconView(context: Context, val nativeAd: ADGNativeAd) : View(context)
