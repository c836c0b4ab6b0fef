/*
 * Reads transition links into a TransitionRequest of a category from the path and an optional
 * event query value, dispatched to onCategory.
 */
package app.deeplink.routes

import android.net.Uri
import android.net.UrlQuerySanitizer
import app.solsarel.presenter.action.LinkHandler

class TransitionLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, TRANSITION_KEYWORDS)
    }

    override fun parseRequest(uri: String): TransitionRequest? {
        if (!matches(uri)) return null

        return try {
            val segments = Uri.parse(uri).pathSegments
            // Category is the second segment, as in transition/news; a bare transition path makes
            // this throw and return null after logging.
            val category = segments[1]
            val sanitizer = UrlQuerySanitizer()
            // Without this the sanitizer would drop event, since no parameter is registered; a
            // missing event becomes an empty string.
            sanitizer.setAllowUnregisteredParamaters(true)
            sanitizer.parseUrl(uri)
            val event = sanitizer.getValue("event") ?: ""
            TransitionRequest(category, event)
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
            null
        }
    }

    class TransitionRequest(val category: String, val event: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onCategory(this)
        }
    }

    companion object {
        private val TRANSITION_KEYWORDS = arrayOf("transition")
        private val KEYWORD_INDEXES = TRANSITION_KEYWORDS.indices
    }
}
