/*
 * Places ads among text items in a list and keeps loaded ads per ad type; isAdPosition holds the
 * spacing rule that the counting methods build on, and getAdItemAt maps a list slot to its loaded
 * ad.
 */
package app.articlelist.factory

import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem

/**
 * Singleton to abstract Ad logic for adding/counting ads.
 */
object AdPositionCalculator {

    fun getAdItemAt(
        position: Int,
        listAdType: ArticleListAdType,
        adPositions: Map<ArticleListAdType, List<Int>>,
        adItems: Map<ArticleListAdType, List<AdArticleListItem>>,
    ): AdArticleListItem? {
        val mAdPositions = adPositions[listAdType] ?: emptyList()
        // A slot that is not in the list gives index -1, which elementAtOrNull turns into null.
        val index = mAdPositions.indexOf(position)
        return adItems[listAdType]?.elementAtOrNull(index)
    }

    fun calculateAdCount(count: Int, interval: Int, offset: Int): Int {
        if (count <= 0) return 0
        return (count - offset) / (interval.takeIf { it >= 1 } ?: 1)
    }

    /**
     * For count 10, interval 4 and offset 0 this gives 12 slots, with ads at 4 and 9.
     */
    fun getAdPositions(count: Int, interval: Int, offset: Int): List<Int> {
        val totalCount = count + calculateAdCount(count, interval, offset)
        return (0 until totalCount)
            .filter { isAdPosition(it, interval, offset) }
    }

    fun countTextItems(count: Int, interval: Int, offset: Int): Int =
        (count - (0..count).count { isAdPosition(it, interval, offset) })

    /**
     * With interval 4 and offset 0 the divisor is 5, so slots 4, 9 and 14 are ads; an interval
     * below 1 acts as 1.
     */
    fun isAdPosition(position: Int, interval: Int, offset: Int): Boolean {
        if (position < 0) return false
        return (position + 1 - offset)
            .takeIf { it > 0 }
            ?.let { it % (interval.takeIf { it >= 1 } ?: 1).inc() == 0 }
            ?: false
    }

    fun appendAdItems(
        base: Map<ArticleListAdType, List<AdArticleListItem>>,
        listAdType: ArticleListAdType,
        add: List<AdArticleListItem>
    ): Map<ArticleListAdType, List<AdArticleListItem>> {
        val curAdItems = base[listAdType] ?: listOf()
        return base + (listAdType to (curAdItems + add))
    }
}
