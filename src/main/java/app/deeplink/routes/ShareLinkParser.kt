/*
 * Picks the sharing medium named in a solsarel/share link and hands it to onShare inside a
 * ShareRequest. matches records the matched ShareMediaType in currentMedia, and parseRequest calls
 * matches before reading it, so the two stay in step on each call.
 */
package app.deeplink.routes

import app.solsarel.presenter.action.LinkHandler
import jp.co.brimeren.woman.topics.share.model.ShareMedia

class ShareLinkParser : DeepLinkMatcher() {

    /**
     * Holds the result of the latest matches call; a host mismatch returns early and leaves it
     * untouched.
     */
    private var currentMedia: ShareMediaType? = null

    fun matches(uri: String): Boolean {
        if (!matchesHost(uri)) return false

        // Every medium shares the solsarel/share prefix, so the third segment decides. An unknown
        // medium leaves currentMedia null and the link unmatched.
        currentMedia = ShareMediaType.values().find {
            matchesPath(uri, it.paths.indices, it.paths)
        }
        return currentMedia != null
    }

    override fun parseRequest(uri: String): ShareRequest? {
        if (!matches(uri)) return null
        // Unwraps the ShareMedia value carried by the matched entry.
        return currentMedia?.let { ShareRequest(it.medium) }
    }

    enum class ShareMediaType(val paths: Array<String>, val medium: ShareMedia) {
        LINE(arrayOf("solsarel", "share", "line"), ShareMedia.LINE),
        TWITTER(arrayOf("solsarel", "share", "twitter"), ShareMedia.TWITTER),
        MAIL(arrayOf("solsarel", "share", "mail"), ShareMedia.MAIL),
        FACEBOOK(arrayOf("solsarel", "share", "facebook"), ShareMedia.FACEBOOK)
    }

    class ShareRequest(val medium: ShareMedia) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onShare(this)
        }
    }
}
