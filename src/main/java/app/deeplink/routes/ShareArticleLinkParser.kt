/*
 * Turns share/expub links into a ShareArticleRequest of package and article code for
 * onShareArticle.
 */
package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

class ShareArticleLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, SHARE_PATH_KEYWORDS)
    }

    override fun parseRequest(uri: String): ShareArticleRequest? {
        if (!matches(uri)) return null

        return try {
            val segments = Uri.parse(uri).pathSegments
            // Package is the third segment and code the fourth, as in share/expub/pkg/42; there is
            // no fallback layout, so a shorter path is logged and returns null.
            ShareArticleRequest(segments[2], segments[3])
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
            null
        }
    }

    class ShareArticleRequest(val expubPackage: String, val articleCode: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onShareArticle(this)
        }
    }

    companion object {
        private val SHARE_PATH_KEYWORDS = arrayOf("share", "expub")
        private val KEYWORD_INDEXES = SHARE_PATH_KEYWORDS.indices
    }
}
