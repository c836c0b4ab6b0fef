package jp.co.brimeren.woman.topics.analytics.model

/**
 * Only a namespace for Key (a plain nested object, so Java reads Parameter.Companion.Key as a type);
 * Parameter has no members of its own.
 */
class Parameter {
    object Companion {
        /**
         * Event parameter names. toString returns the parameter name, not the constant name:
         * SCROLL_VIEW_HEIGHT gives "scrollview_height".
         */
        enum class Key private constructor(private val stringValue: String) {
            ITEM_INDEX("index"),
            ITEM_ID("item_id"),
            ITEM_NAME("item_name"),
            ITEM_CATEGORY("item_category"),
            NAVITAB_TITLE("navi_tab_title"),
            TABBAR_TITLE("tabbar_title"),
            RANK("rank"),
            SNS("sns"),
            SCROLL_DISTANCE("scroll_distance"),
            SCROLL_PERCENT("scroll_percent"),
            SCROLL_LAST_OFFSET("scroll_last_offset"),
            SCROLL_VIEW_HEIGHT("scrollview_height"),
            ARTICLE_HEIGHT("article_height"),
            PERSON("person"),
            PATTERN("pattern"),
            RATE("rate"),
            GENRE("genre"),
            SERIES_ID("series_id"),
            KEYWORD("keyword"),
            FORTUNE_TYPE("fortune_type"),
            SEARCH_TEXT("search_text"),
            BANNER("banner");

            override fun toString(): String {
                return stringValue
            }
        }
    }
}
