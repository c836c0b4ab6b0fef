/*
 * Hosts one ADG ad view and routes the base class's clear, pause and resume calls to it. setAd
 * stores and attaches the view, and clearAd detaches, stops and destroys it, then drops the
 * reference.
 */
package jp.co.brimeren.woman.topics.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.socdm.d.adgeneration.ADG

/**
 * Advertisement Frame.
 */
class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdContainerView(context, attrs, defStyleAttr) {

    private var adg: ADG? = null

    init {
        // Applies horizontally centered wrap-content params only when the view has none yet.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL)
        }
    }

    override fun clearAd() {
        removeAllViews()
        adg?.stop()
        adg?.destroyAdView()
        // Dropping the reference makes later pause and resume calls no-ops until setAd runs again.
        adg = null
    }

    override fun pauseAd() {
        adg?.pause()
    }

    override fun resumeAd() {
        adg?.start()
    }

    /**
     * Does not clear a previous ad, so call clearAd first, or the old ADG stays attached and is no
     * longer reachable for stop or destroy.
     */
    fun setAd(adg: ADG) {
        this.adg = adg
        this.addView(adg)
    }
}
