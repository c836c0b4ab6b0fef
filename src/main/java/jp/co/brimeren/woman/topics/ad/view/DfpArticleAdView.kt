package jp.co.brimeren.woman.topics.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import jp.co.brimeren.woman.topics.application.WomanApplication
import timber.log.Timber

/**
 * Frame holding one Ad Manager (DFP) ad of an article or solsarel page. Pages with an NG keyword
 * get no ad. The frame shows when the SDK reports a loaded ad and hides when it reports a failure.
 */
class DfpArticleAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdContainerView(context, attrs, defStyleAttr) {

    var adRequest: PublisherAdRequest? = null
    private val adView = PublisherAdView(context)
    private var ngKeywordContained = false

    init {
        (context.applicationContext as WomanApplication).applicationComponent.viewComponent.inject(this)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Timber.d("ad unit %s failed to load: %d", adView.adUnitId, errorCode)
                visibility = View.GONE
            }
        }
        addView(adView)
    }

    fun setDefaultAdUnitId(adUnitId: String) {
        adView.adUnitId = adUnitId
    }

    fun setNgKeywordContained(ngKeywordContained: Boolean) {
        this.ngKeywordContained = ngKeywordContained
    }

    fun load() {
        if (ngKeywordContained) visibility = View.GONE else adView.loadAd(adRequest)
    }

    fun resume() = resumeAd()

    fun pause() = pauseAd()

    fun destroy() = clearAd()

    override fun clearAd() = adView.destroy()

    override fun pauseAd() = adView.pause()

    override fun resumeAd() = adView.resume()
}
