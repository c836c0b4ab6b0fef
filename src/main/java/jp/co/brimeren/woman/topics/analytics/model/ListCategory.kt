/*
 * Maps each list category to three string forms: `key`, `nameForAnalytics`, and the link names
 * read by `fromTransitionLink`. `formPackageKey` turns a `key` back into its constant, so
 * `formPackageKey(c.key)` returns `c` for all eleven constants. The link names differ from
 * `nameForAnalytics` for two constants: "clip" rather than "favorite", and "comicEssay" rather
 * than "commic_essay". `getTopEventForAnalytics` picks a top-screen tap event from the category
 * and the tapped position.
 */
package jp.co.brimeren.woman.topics.analytics.model

enum class ListCategory {
    LIFESTYLE,
    MAMAITEM,
    BEAUTY,
    FAVORITE,
    TIMELINE,
    COMICESSAY,
    SERIES,
    CHILD,
    RANKING,
    FOOD,
    LOVE;

    /**
     * Every constant has a distinct key, and `formPackageKey` matches each key exactly.
     */
    val key: String
        get() = when (this) {
            LIFESTYLE -> "Joshitopi_lifestyle"
            MAMAITEM -> "Joshitopi_mama_items"
            BEAUTY -> "Joshitopi_beauty"
            FAVORITE -> "clip"
            TIMELINE -> "all"
            COMICESSAY -> "comic_essay"
            SERIES -> "series"
            CHILD -> "Joshitopi_child"
            RANKING -> "rank"
            FOOD -> "Joshitopi_food"
            LOVE -> "Joshitopi_love"
        }

    /**
     * Each value prefixed with "top_" or "article_detail_" equals the matching `Screen` string,
     * e.g. "mamaitems" gives "top_mamaitems".
     */
    val nameForAnalytics: String
        get() = when (this) {
            LIFESTYLE -> "lifestyle"
            MAMAITEM -> "mamaitems"
            BEAUTY -> "beauty"
            FAVORITE -> "favorite"
            TIMELINE -> "timeline"
            COMICESSAY -> "commic_essay"
            SERIES -> "series"
            CHILD -> "child"
            RANKING -> "ranking"
            FOOD -> "food"
            LOVE -> "love"
        }

    /**
     * Only six categories have events of their own; FAVORITE, TIMELINE, COMICESSAY, SERIES and
     * RANKING fall to the LIFESTYLE events. For example, RANKING at position 0 gives
     * `TOP_LIFESTYLE_PICKUP_ARTICLE_TAP`, and BEAUTY at position 3 gives
     * `TOP_BEAUTY_LIST_ARTICLE_TAP`.
     */
    fun getTopEventForAnalytics(position: Int): Event {
        // Only position 0 counts as the pickup slot.
        if (position == 0) {
            return when (this) {
                LIFESTYLE -> Event.TOP_LIFESTYLE_PICKUP_ARTICLE_TAP
                MAMAITEM -> Event.TOP_MAMAITEM_PICKUP_ARTICLE_TAP
                BEAUTY -> Event.TOP_BEAUTY_PICKUP_ARTICLE_TAP
                CHILD -> Event.TOP_CHILD_PICKUP_ARTICLE_TAP
                FOOD -> Event.TOP_FOOD_PICKUP_ARTICLE_TAP
                LOVE -> Event.TOP_LOVE_PICKUP_ARTICLE_TAP
                else -> Event.TOP_LIFESTYLE_PICKUP_ARTICLE_TAP
            }
        }

        // Every other position, negative values included, counts as a list tap.
        return when (this) {
            LIFESTYLE -> Event.TOP_LIFESTYLE_LIST_ARTICLE_TAP
            MAMAITEM -> Event.TOP_MAMAITEM_LIST_ARTICLE_TAP
            BEAUTY -> Event.TOP_BEAUTY_LIST_ARTICLE_TAP
            CHILD -> Event.TOP_CHILD_LIST_ARTICLE_TAP
            FOOD -> Event.TOP_FOOD_LIST_ARTICLE_TAP
            LOVE -> Event.TOP_LOVE_LIST_ARTICLE_TAP
            else -> Event.TOP_LIFESTYLE_LIST_ARTICLE_TAP

        }
    }

    companion object {

        @JvmStatic
        fun fromTransitionLink(destination: String): ListCategory? {
            // Matching is exact and case-sensitive, and an unknown destination returns null, so
            // callers must handle that case.
            when (destination) {
                "lifestyle" -> return LIFESTYLE
                "mamaitems" -> return MAMAITEM
                "beauty" -> return BEAUTY
                "clip" -> return FAVORITE
                "timeline" -> return TIMELINE
                "comicEssay" -> return COMICESSAY
                "series" -> return SERIES
                "child" -> return CHILD
                "food" -> return FOOD
                "ranking" -> return RANKING
                "love" -> return LOVE
                else -> return null
            }
        }

        /**
         * Never returns null: any string that matches no key exactly, including a differently
         * cased one, gives TIMELINE, the same result as "all".
         */
        @JvmStatic
        fun formPackageKey(key: String): ListCategory {
            when (key) {
                "Joshitopi_lifestyle" -> return LIFESTYLE
                "Joshitopi_mama_items" -> return MAMAITEM
                "Joshitopi_beauty" -> return BEAUTY
                "clip" -> return FAVORITE
                "all" -> return TIMELINE
                "comic_essay" -> return COMICESSAY
                "series" -> return SERIES
                "Joshitopi_child" -> return CHILD
                "Joshitopi_food" -> return FOOD
                "rank" -> return RANKING
                "Joshitopi_love" -> return LOVE
                else -> return TIMELINE
            }
        }
    }
}
