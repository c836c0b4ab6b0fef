/*
 * Supplies the favorites screen's pager with one fragment and title per FavoriteTab, so the page
 * count and order follow the enum's declaration order.
 */
package app.ui.favorite

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.follow.fragment.FollowSeriesFragment
import jp.co.brimeren.woman.topics.list.fragment.ClipListFragment

class FavoritePagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
        FragmentPagerAdapter(fragmentManager) {

  private fun tabForPosition(position: Int): FavoriteTab {
    // The position is wrapped by the tab count, so 3 with two tabs gives FOLLOW; a negative
    // position leaves a negative remainder, matches no ordinal and falls back to CLIP.
    return FavoriteTab.values().find { it.ordinal == position % FavoriteTab.values().size }
            ?: defaultTab
  }

  override fun getItem(position: Int): Fragment =
          tabForPosition(position).createFragment()

  override fun getPageTitle(position: Int): String =
          context.getString(tabForPosition(position).titleRes)

  /**
   * Relies on the page index equalling the ordinal, so reordering the enum reorders the pages.
   */
  fun positionOf(page: FavoriteTab): Int = page.ordinal
  override fun getCount(): Int = FavoriteTab.values().size

  enum class FavoriteTab(val titleRes: Int) {
    CLIP(R.string.favorite_clip_title) {
      override fun createFragment(): ClipListFragment = ClipListFragment.newInstance()
    },
    FOLLOW(R.string.favorite_follow_title) {
      override fun createFragment(): FollowSeriesFragment = FollowSeriesFragment.create()
    };

    abstract fun createFragment(): Fragment
  }

  companion object {
    val defaultTab: FavoriteTab = FavoriteTab.CLIP
  }
}
