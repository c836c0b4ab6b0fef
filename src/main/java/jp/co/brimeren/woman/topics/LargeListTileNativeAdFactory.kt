/*
 * Builds the larger native ad tile for the Google Mobile Ads Flutter plugin. It inflates
 * large_list_tile_native_ad and fills the media, headline, advertiser and call-to-action views
 * from the NativeAd. It registers those views on the NativeAdView and binds the ad. A missing
 * headline or call-to-action removes that view with GONE.
 */
package jp.co.brimeren.woman.topics

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class LargeListTileNativeAdFactory(
        val context: Context): GoogleMobileAdsPlugin.NativeAdFactory {

    val size = Rect()

    override fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String, Any>?): NativeAdView {
        val adView = LayoutInflater.from(context)
                .inflate(R.layout.large_list_tile_native_ad, null) as NativeAdView

        val mediaView: MediaView = adView.findViewById(R.id.ad_media)

        // Null media content leaves the MediaView empty but still registered.
        nativeAd.mediaContent?.let { mediaView.setMediaContent(it) }
        adView.mediaView = mediaView

        adView.getWindowVisibleDisplayFrame(size)

        val headlineTextView: TextView = adView.findViewById(R.id.tv_list_tile_native_ad_headline)


        if(nativeAd.headline != null) {
            headlineTextView.text = nativeAd.headline
            headlineTextView.visibility = View.VISIBLE
            adView.headlineView = headlineTextView
        } else {
            headlineTextView.visibility = View.GONE

            // With no headline, media height is pinned to 300 pixels, and reassigning layoutParams
            // makes the view lay out again.
            mediaView.layoutParams.apply {
                height = 300
            }.let {
                mediaView.layoutParams = it
            }
        }

        // The advertiser asset is the enclosing LinearLayout, not the text inside it.
        adView.advertiserView = adView.findViewById<LinearLayout>(R.id.tv_list_tile_native_ad_advertiser)
        val advertiserTextView: TextView = adView.findViewById(R.id.tv_list_tile_native_ad_advertiser_text_text)
        advertiserTextView.text = nativeAd.advertiser ?: ""
        // A null advertiser becomes "", and INVISIBLE rather than GONE keeps the row's space.
        advertiserTextView.visibility = if(advertiserTextView.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        val actionButton: Button = adView.findViewById(R.id.cta_button)

        if(nativeAd.callToAction != null) {
            actionButton.text = nativeAd.callToAction
            actionButton.visibility = View.VISIBLE
            adView.callToActionView = actionButton
        } else {
            actionButton.visibility = View.GONE
        }

        // Bound last, so the binding covers every view assigned above.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
