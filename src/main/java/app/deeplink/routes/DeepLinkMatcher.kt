package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

/**
 * Base of the link parsers: each turns a link into its request, or null when the link is not its
 * own. App links are those on the app's link host; the path keywords select the parser.
 */
abstract class DeepLinkMatcher {

    abstract fun parseRequest(uri: String): DeepLinkRequest?

    protected fun matchesHost(uri: String): Boolean = Uri.parse(uri).host == HOST

    /**
     * True when, for each index, the path segment at that index equals the keyword at that index.
     */
    protected fun matchesPath(uri: String, indexes: IntRange, keywords: Array<String>): Boolean {
        val segments = Uri.parse(uri).pathSegments
        return indexes.all { segments.getOrNull(it) == keywords[it] }
    }

    /**
     * A parsed link, handed to the LinkHandler callback of its kind.
     */
    interface DeepLinkRequest {
        fun accept(listener: LinkHandler)
    }

    companion object {
        const val HOST = "app.example"
    }
}
