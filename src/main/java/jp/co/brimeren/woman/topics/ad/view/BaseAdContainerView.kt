/*
 * FrameLayout base giving every ad container one lifecycle contract of clear, pause and resume,
 * all implemented by subclasses.
 */
package jp.co.brimeren.woman.topics.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseAdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun clearAd()

    abstract fun pauseAd()

    abstract fun resumeAd()
}
