package jp.co.brimeren.woman.topics.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import timber.log.Timber

/**
 * Frame holding one Ad Manager (DFP) ad of an article or solsarel page. Pages with an NG keyword
 * get no ad. The ads SDK here serves no ad, so every load ends in no fill and hides the frame.
 */
class DfpArticleAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdContainerView(context, attrs, defStyleAttr) {

    var adRequest: PublisherAdRequest? = null
    private var adUnitId: String? = null
    private var ngKeywordContained = false

    fun setDefaultAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setNgKeywordContained(ngKeywordContained: Boolean) {
        this.ngKeywordContained = ngKeywordContained
    }

    fun load() {
        if (!ngKeywordContained) Timber.d("no fill for ad unit %s", adUnitId)
        visibility = View.GONE
    }

    fun resume() = resumeAd()

    fun pause() = pauseAd()

    fun destroy() = clearAd()

    override fun clearAd() = removeAllViews()

    override fun pauseAd() = Unit

    override fun resumeAd() = Unit
}
