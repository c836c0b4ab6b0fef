/*
 * Turns series/expub links into a SeriesRequest holding an id from the path, dispatched to
 * onSeries.
 */
package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

class SeriesLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, SERIES_PATH_KEYWORDS)
    }

    override fun parseRequest(uri: String): SeriesRequest? {
        if (!matches(uri)) return null

        return try {
            val segments = Uri.parse(uri).pathSegments

            // The id is the fourth segment, so series/expub/x/42 gives 42 and the third segment is
            // skipped; a path with fewer than four segments throws here, gets logged and returns
            // null.
            SeriesRequest(segments[3])
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
            null
        }
    }

    class SeriesRequest(val seriesId: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSeries(this)
        }
    }

    companion object {
        private val SERIES_PATH_KEYWORDS = arrayOf("series", "expub")
        private val KEYWORD_INDEXES = SERIES_PATH_KEYWORDS.indices
    }
}
