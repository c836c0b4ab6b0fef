// Stand-in for Google Mobile Ads' nativead.MediaView (play-services-ads, not served): a frame that keeps the
// media content it is given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var content: MediaContent? = null

    fun setMediaContent(mediaContent: MediaContent) {
        content = mediaContent
    }
}
