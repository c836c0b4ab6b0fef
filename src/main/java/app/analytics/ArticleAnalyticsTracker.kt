/*
 * Turns taps on links inside an article into analytics events, which it sends through the injected
 * AnalyticsTracker. trackUrlTap reads the link's section, index, tag and article_index query
 * values and picks a recommend, keyword, related or ranking event with its parameters. It hands
 * header/footer series parts and any unrecognised section to trackSeriesTap. That path parses the
 * URL again and maps section and position to a row and column of a fixed SERIES or COMMIC event
 * table, logging only when both map. Both paths attach an item id cut from the URL path, at a
 * segment that depends on the host.
 */
package app.analytics

import android.net.Uri
import android.net.UrlQuerySanitizer
import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.Event.*
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import jp.co.brimeren.woman.topics.article.model.SeriesType

class ArticleAnalyticsTracker(private val analyticsManager: AnalyticsTracker) {

    fun trackUrlTap(url: Uri, seriesType: SeriesType) {
        val urlQuerySanitizer = UrlQuerySanitizer()
        // Without this the sanitizer drops every parameter that was not registered beforehand, so
        // each getValue below would return null.
        urlQuerySanitizer.setAllowUnregisteredParamaters(true)
        urlQuerySanitizer.parseUrl(url.toString())

        val section = urlQuerySanitizer.getValue("section")
        val index = urlQuerySanitizer.getValue("index")
        val tag = urlQuerySanitizer.getValue("tag")
        val articleIndex = urlQuerySanitizer.getValue("article_index")

        var event: Event = Event.ARTICLE_DETAIL_RECOMMEND_ARTICLE_TAP
        val params = mutableMapOf<Parameter.Companion.Key, Any>()

        // A missing section and white_frame keep the default recommend event; series parts and any
        // unrecognised section take the series path and return without logging here.
        when (section) {
            null -> {
            }
            "tag_related_articles" -> {
                event = Event.ARTICLE_DETAIL_KEYWORD_RELATED_TAP
                params[Parameter.Companion.Key.KEYWORD] = tag ?: ""
                // A non-numeric article_index makes toInt throw NumberFormatException, while an
                // absent one logs 0.
                params[Parameter.Companion.Key.ITEM_INDEX] = articleIndex?.toInt() ?: 0
            }
            "related_articles" -> {
                event = Event.ARTICLE_DETAIL_REALTED_ARTICLE_TAP
            }
            "ranking" -> {
                event = Event.ARTICLE_DETAIL_CATEGORY_RANKING_TAP
            }
            "white_frame" -> {
            }
            "header_series_parts",
            "footer_series_parts" -> {
                trackSeriesTap(url = url, type = seriesType)
                return
            }
            else -> {
                trackSeriesTap(url = url, type = seriesType)
                return
            }
        }

        // Runs after the when, so a present index value, kept as a String, replaces the ITEM_INDEX
        // set from article_index.
        index?.let { params[Parameter.Companion.Key.ITEM_INDEX] = it }
        extractItemId(url)?.let { params[Parameter.Companion.Key.ITEM_ID] = it }

        analyticsManager.logEventMap(event, params)
    }

    private fun trackSeriesTap(url: Uri, type: SeriesType) {
        if (type == SeriesType.OTHER) return
        val sanitizer = UrlQuerySanitizer()
        sanitizer.setAllowUnregisteredParamaters(true)
        sanitizer.parseUrl(url.toString())
        val section = sanitizer.getValue("section")
        val position = sanitizer.getValue("position")

        // Null unless section is a header or footer part and position is left, center or right.
        val event = findSeriesEvent(type, section, position)
        var params = mutableMapOf<Parameter.Companion.Key, Any>()
        extractItemId(url)?.let { params[Parameter.Companion.Key.ITEM_ID] = it }
        // With no matching event nothing is logged for the tap.
        if (event != null) {
            analyticsManager.logEventParams(event, params)
        }
    }

    private fun findSeriesEvent(type: SeriesType, section: String?, position: String?): Event? {
        if (type == SeriesType.OTHER) return null
        val sectionIndex = seriesPartsToIndex(section) ?: return null
        val positionIndex = positionToIndex(position) ?: return null
        // [ページング（パーツ間）][位置]
        val seriesEvents = arrayOf(
                arrayOf(SERIES_DETAIL_TOP_PAGER_PREV, SERIES_DETAIL_TOP_PAGER_ALL, SERIES_DETAIL_TOP_PAGER_NEXT),
                arrayOf(SERIES_DETAIL_BOTTOM_PAGER_PREV, SERIES_DETAIL_BOTTOM_PAGER_ALL, SERIES_DETAIL_BOTTOM_PAGER_NEXT)
        )
        val commicEvents = arrayOf(
                arrayOf(COMMIC_DETAIL_TOP_PAGER_PREV, COMMIC_DETAIL_TOP_PAGER_ALL, COMMIC_DETAIL_TOP_PAGER_NEXT),
                arrayOf(COMMIC_DETAIL_BOTTOM_PAGER_PREV, COMMIC_DETAIL_BOTTOM_PAGER_ALL, COMMIC_DETAIL_BOTTOM_PAGER_NEXT)
        )
        // Example: COMMIC with footer_series_parts and right picks row 1, column 2, which is
        // COMMIC_DETAIL_BOTTOM_PAGER_NEXT.
        return when (type) {
            SeriesType.SERIES -> seriesEvents[sectionIndex][positionIndex]
            SeriesType.COMMIC -> commicEvents[sectionIndex][positionIndex]
            else -> null
        }
    }

    private fun seriesPartsToIndex(section: String?): Int? {
        return when (section) {
            "header_series_parts" -> 0
            "footer_series_parts" -> 1
            else -> null
        }
    }

    private fun positionToIndex(position: String?): Int? {
        return when (position) {
            "left" -> 0
            "center" -> 1
            "right" -> 2
            else -> null
        }
    }

    private fun extractItemId(uri: Uri): String? {
        val isTopicsHost = uri.host == "reader.app.example"
        // The path segment holding the item id depends on the host.
        if (uri.path != null) {
            // split keeps a leading empty string, so "/a/b/c" gives ["", "a", "b", "c"] and index
            // 2 is "b"; a shorter path gives null.
            val segment = uri.path!!.split("/")
            // On reader.app.example the id is the fourth path segment, so "/a/b/c/d" yields "d";
            // on any other host it is the second.
            return segment.getOrNull(if (isTopicsHost) 4 else 2)
        } else {
            return null
        }
    }
}
