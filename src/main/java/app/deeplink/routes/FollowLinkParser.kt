/*
 * Accepts links whose host passes and whose path matches follow/series, and answers with a
 * FollowRequest that carries no data, so onFollow learns only that such a link arrived.
 */
package app.deeplink.routes

import app.solsarel.presenter.action.LinkHandler

class FollowLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, FOLLOW_KEYWORDS)
    }

    override fun parseRequest(uri: String): FollowRequest? {
        if (!matches(uri)) return null

        return try {
            FollowRequest()
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
            null
        }
    }

    /**
     * No fields: nothing beyond the keyword match is read from the URI.
     */
    class FollowRequest : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onFollow(this)
        }
    }

    companion object {
        private val FOLLOW_KEYWORDS = arrayOf("follow", "series")
        private val KEYWORD_INDEXES = FOLLOW_KEYWORDS.indices
    }
}
