/*
 * Measures how far the reader scrolled one article and reports it as a single
 * ARTICLE_DETAIL_SCROLL event. setArticle stores the article metadata and heights. onScroll is fed
 * offsets and keeps the deepest one. sendScrollEvent turns these into parameters and sends nothing
 * while no positive offset has been seen.
 */
package app.analytics.tracking

import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import kotlin.math.max
import kotlin.math.min

class ArticleScrollTracker(private val eventSender: AnalyticsSender) {

    private var itemId = ""
    private var itemName = ""
    private var category = ListCategory.TIMELINE
    private var articleHeight: Int = 0
    private var scrollViewHeight = 0
    private var scrollLastOffset = 0
    /**
     * Deepest offset seen so far. It never decreases, and setArticle does not reset it.
     */
    private var scrollDistance = 0

    fun sendScrollEvent() {
        if (scrollDistance <= 0) {
            return // not scrolled
        }

        val scrollPercent =
                if (scrollDistance != 0) {
                    // Percent of the scrollable range. For example, with distance 500, article
                    // 2000 and view 1000, the result is 500/1000*100 = 50. An article shorter than
                    // the view gives a negative ratio, which is clamped to 0.
                    val ratio = (scrollDistance / (articleHeight.toFloat() - scrollViewHeight) * 100).toInt()
                    min(max(ratio, 0), 100)
                } else 0

        val params = mapOf(
                Parameter.Companion.Key.ITEM_ID to itemId,
                Parameter.Companion.Key.ITEM_NAME to itemName,
                Parameter.Companion.Key.ITEM_CATEGORY to category.nameForAnalytics,
                Parameter.Companion.Key.SCROLL_DISTANCE to scrollDistance,
                Parameter.Companion.Key.SCROLL_PERCENT to scrollPercent,
                Parameter.Companion.Key.SCROLL_LAST_OFFSET to scrollLastOffset,
                Parameter.Companion.Key.SCROLL_VIEW_HEIGHT to scrollViewHeight,
                Parameter.Companion.Key.ARTICLE_HEIGHT to articleHeight
        )

        eventSender.sendEvent(Event.ARTICLE_DETAIL_SCROLL, params)
    }

    fun setArticle(id: String, title: String,
                   category: ListCategory, articleHeight: Int, scrollViewHeight: Int) {
        this.itemId = id
        this.itemName = title
        this.category = category
        this.articleHeight = articleHeight
        this.scrollViewHeight = scrollViewHeight
    }

    fun onScroll(offset: Int) {
        scrollLastOffset = offset
        scrollDistance = max(scrollDistance, offset)
    }
}
