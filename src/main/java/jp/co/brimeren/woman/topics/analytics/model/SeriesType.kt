/*
 * Distinguishes two series kinds, each linked to its own top-list tap event. The private
 * companion's `fromType` maps a type string to a kind, defaulting to SERIES.
 */
package jp.co.brimeren.woman.topics.analytics.model

enum class SeriesType {
    SERIES,
    COMIC_ESSAY;

    val eventForAnalytics: Event
        get() = when (this) {
            SERIES -> Event.TOP_SERIES_LIST_ARTICLE_TAP
            COMIC_ESSAY -> Event.TOP_COMMIC_ESSAY_LIST_ARTICLE_TAP
        }

    private companion object {

        @JvmStatic
        fun fromType(type: String): SeriesType {
            // "column" gives SERIES, "comic_essay" gives COMIC_ESSAY, and any other string also
            // gives SERIES.
            when (type) {
                "column" -> return SERIES
                "comic_essay" -> return COMIC_ESSAY
                else -> return SERIES
            }
        }
    }
}
