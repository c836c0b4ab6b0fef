/*
 * Translates the key of the list an article was opened from into the analytics Screen for its
 * detail view, using a fixed when table with a timeline fallback.
 */
package jp.co.brimeren.woman.topics.article.model

import jp.co.brimeren.woman.topics.analytics.model.Screen

class ArticleScreen {
    companion object {
        // Maps an article list key to the screen reported to analytics
        fun getScreenForAnalytics(key: String?): Screen {
            val screen: Screen
            when (key) {
                "series" -> screen = Screen.ARTICLE_DETAIL_SERIES
                // SeriesType overrides toString, so this branch matches the key "comic_essay".
                SeriesType.COMMIC.toString() -> screen = Screen.ARTICLE_DETAIL_COMMICESSAY
                "Joshitopi_beauty" -> screen = Screen.ARTICLE_DETAIL_BEAUTY
                "Joshitopi_lifestyle" -> screen = Screen.ARTICLE_DETAIL_LIFESTYLE
                "Joshitopi_love" -> screen = Screen.ARTICLE_DETAIL_LOVE
                "Joshitopi_mama_items" -> screen = Screen.ARTICLE_DETAIL_MAMAITEM
                "Joshitopi_child" -> screen = Screen.ARTICLE_DETAIL_CHILD
                "Joshitopi_food" -> screen = Screen.ARTICLE_DETAIL_FOOD
                "all" -> screen = Screen.ARTICLE_DETAIL_TIMELINE
                "clip" -> screen = Screen.ARTICLE_DETAIL_FAVORITE
                "rank" -> screen = Screen.ARTICLE_DETAIL_RANKING
                else -> screen = Screen.ARTICLE_DETAIL_TIMELINE
            }
            return screen
        }
    }
}
