/*
 * Feeds a three-page ViewPager from the SolsarelPage enum, where a page's position is its
 * declaration order. Each constant supplies its own title and builds its own fragment. Positions
 * map to pages through getPageByPosition, which wraps them, and getPosition maps pages back to
 * ordinals.
 */
package jp.co.brimeren.woman.topics.solsarel.adapter

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.solsarel.view.EssenceFragment
import jp.co.brimeren.woman.topics.solsarel.view.FamilyFragment
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragment

class SolsarelPagerAdapter(
        fragmentManager: FragmentManager,
        private val context: Context) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Declaration order fixes both the tab order and the positions, so reordering constants moves
     * tabs and changes what getPosition returns.
     */
    enum class SolsarelPage(
            @StringRes val titleRes: Int
    ) {
        ESSENCE(R.string.solsarel_essence_title) {
            override fun createFragment() = EssenceFragment.Factory.newInstance()
        },

        RELATION(R.string.solsarel_relation_title) {
            override fun createFragment() = RelationFragment.FragmentFactory.newInstance()
        },

        FAMILY(R.string.solsarel_family_title) {
            override fun createFragment() = FamilyFragment.Factory.newInstance()
        }
        ;

        abstract fun createFragment(): Fragment
    }

    companion object {
        fun getDefaultPage() = defaultPage

        /**
         * RELATION sits at position 1, so getPosition(getDefaultPage()) gives 1.
         */
        private val defaultPage = SolsarelPage.RELATION
    }

    /**
     * A new fragment is created on every call; FragmentPagerAdapter asks only when it has no
     * fragment for that position yet.
     */
    override fun getItem(position: Int) = getPageByPosition(position).createFragment()

    override fun getPageTitle(position: Int): String {
        return getPageByPosition(position).titleRes.let {
            context.getString(it)
        }
    }

    fun getPosition(page: SolsarelPage): Int {
        return page.ordinal
    }

    override fun getCount() = SolsarelPage.values().size

    // Wraps the position onto the pages, falling back to the default page
    private fun getPageByPosition(position: Int): SolsarelPage {
        // Position 4 gives 4 % 3 = 1, which is RELATION. A negative position such as -1 keeps its
        // sign (-1 % 3 = -1), matches no ordinal, and falls back to defaultPage.
        val transformPosition = position % SolsarelPage.values().size
        return SolsarelPage.values()
                .find { it.ordinal == transformPosition }
                ?: defaultPage
    }
}
