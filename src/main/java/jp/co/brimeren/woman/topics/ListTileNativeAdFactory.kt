/*
 * Builds the compact native ad tile by inflating list_tile_native_ad and copying media, headline,
 * body, advertiser and call-to-action from the NativeAd. Those views are registered on the
 * NativeAdView and the ad is bound last. Headline, body and advertiser stay registered whether or
 * not the ad supplies them. Only the call-to-action is removed with GONE.
 */
package jp.co.brimeren.woman.topics

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class ListTileNativeAdFactory(
        val context: Context): GoogleMobileAdsPlugin.NativeAdFactory {

    val size = Rect()

    override fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String, Any>?): NativeAdView {
        val adView = LayoutInflater.from(context)
                .inflate(R.layout.list_tile_native_ad, null) as NativeAdView

        val mediaView: MediaView = adView.findViewById(R.id.ad_media)

        nativeAd.mediaContent?.let { mediaView.setMediaContent(it) }
        adView.mediaView = mediaView

        adView.getWindowVisibleDisplayFrame(size)

        // HeadLine
        val headlineTextView: TextView = adView.findViewById(R.id.tv_list_tile_native_ad_headline)
        // No null check, so a missing headline leaves the view registered with empty text.
        headlineTextView.text = nativeAd.headline
        adView.headlineView = headlineTextView

        // Body
        val bodyText: TextView = adView.findViewById(R.id.tv_list_tile_native_ad_body)
        // toString() turns a null body into the text "null", which the length test below hides.
        bodyText.text = nativeAd.body.toString()
        // Elvis binds tighter than >, so this reads (length ?: 0) > 0. For example, "" or null
        // gives 0 and INVISIBLE.
        bodyText.visibility = if(nativeAd.body?.length ?: 0 > 0) View.VISIBLE else View.INVISIBLE
        adView.bodyView = bodyText

        // Advertiser
        val advertiser: TextView = adView.findViewById(R.id.tv_list_tile_native_ad_advertiser_text)
        advertiser.text = nativeAd.advertiser.toString()
        // Same null-to-"null" text and length test as the body.
        advertiser.visibility = if(nativeAd.advertiser?.length ?: 0 > 0) View.VISIBLE else View.INVISIBLE
        adView.advertiserView = advertiser

        val actionButton: Button = adView.findViewById(R.id.cta_button)

        if(nativeAd.callToAction != null) {
            actionButton.text = nativeAd.callToAction
            actionButton.visibility = View.VISIBLE
            adView.callToActionView = actionButton
        } else {
            actionButton.visibility = View.GONE
        }

        adView.setNativeAd(nativeAd)
        return adView
    }
}
