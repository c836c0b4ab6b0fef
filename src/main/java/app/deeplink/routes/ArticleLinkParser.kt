/*
 * Recognizes article deep links, either by host plus an article/expub path check or by a fixed web
 * URL prefix. Each match becomes an ArticleRequest of package and article code that dispatches to
 * onArticle.
 */
package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

class ArticleLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        // && binds tighter than ||, so the web prefix matches whatever matchesHost says.
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, ARTICLE_PATH_KEYWORDS) ||
                uri.startsWith("https://www.publisher.example/article/")
    }

    override fun parseRequest(uri: String): ArticleRequest? {
        if (!matches(uri)) return null

        return try {
            val segments = Uri.parse(uri).pathSegments
            ArticleRequest(segments[2], segments[3])
        } catch (exception: Exception) {
            // Web article links hold the package one segment earlier and may prefix the code
            try {
                val segments = Uri.parse(uri).pathSegments
                val expubPackage = segments[1]
                // Web fallback: .../article/pkg/rid_42 gives package pkg and code 42, because
                // segments[3] threw first on that three-segment path.
                val articleId = segments[2].removePrefix("rid_").removePrefix("sum_")
                ArticleRequest(expubPackage, articleId)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                null
            }
        }
    }

    class ArticleRequest(val expubPackage: String, val articleCode: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onArticle(this)
        }
    }

    companion object {
        private val ARTICLE_PATH_KEYWORDS = arrayOf("article", "expub")
        private val KEYWORD_INDEXES = ARTICLE_PATH_KEYWORDS.indices
    }
}
