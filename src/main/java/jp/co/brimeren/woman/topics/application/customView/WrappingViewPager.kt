/*
 * Lets a ViewPager wrap its content height. When the parent leaves the height open, it measures
 * every child and fixes its own height to the tallest child.
 */
package jp.co.brimeren.woman.topics.application.customView

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrappingViewPager @JvmOverloads constructor(
    context: Context, set: AttributeSet?
) : ViewPager(context, set) {

  companion object {
    private val unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
  }

  /**
   * Measures each child at the given width with no height limit. For children of 120 and 300 px it
   * returns an EXACTLY spec of 300, and with no children it returns null.
   */
  private fun measureHeight(widthMeasureSpec: Int): Int? {
    val heights = (0 until childCount).map {
      val childView = getChildAt(it)
      childView.measure(widthMeasureSpec, unspecifiedSpec)
      childView.measuredHeight
    }

    return heights.maxOrNull()?.let {
      MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
    }
  }

  /**
   * UNSPECIFIED and AT_MOST heights are replaced by the tallest child's height, while EXACTLY
   * passes through unchanged, as does the null case from measureHeight.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val heightSpec =
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(
                heightMeasureSpec
            ) == MeasureSpec.AT_MOST
    ) {
      measureHeight(widthMeasureSpec)
    } else {
      null
    }
    super.onMeasure(widthMeasureSpec, heightSpec ?: heightMeasureSpec)
  }
}
