package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

/**
 * The fallback parser: any http or https link becomes a web request.
 */
class WebUriParser : DeepLinkMatcher() {

    override fun parseRequest(uri: String): WebParameters? {
        val scheme = Uri.parse(uri).scheme
        return if (scheme == "http" || scheme == "https") WebParameters(uri) else null
    }

    data class WebParameters(val url: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onWeb(this)
        }
    }
}
