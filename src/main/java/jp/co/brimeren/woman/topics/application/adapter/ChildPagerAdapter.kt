/*
 * Pages a ViewPager through the child views it already holds instead of creating page views. The
 * page count and the off-screen limit are both taken from the pager's child count at construction,
 * so every existing child stays attached and none is ever removed.
 */
package jp.co.brimeren.woman.topics.application.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ChildPagerAdapter(pager: ViewPager) : PagerAdapter() {

  /**
   * Read once: children added to the pager later are not counted as pages.
   */
  private val pageCount = pager.childCount

  init {
    // Keeps all pages within the off-screen range, so the pager does not destroy pages that have
    // scrolled away.
    pager.offscreenPageLimit = pager.childCount
  }

  override fun getCount(): Int = pageCount

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    return container.getChildAt(position)
  }

  override fun isViewFromObject(view: View, obj: Any) = view == obj as? View

  /**
   * Left empty so page views stay in the container and instantiateItem can return them again.
   */
  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
}
