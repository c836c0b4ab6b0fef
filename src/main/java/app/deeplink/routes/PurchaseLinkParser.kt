package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler
import jp.co.brimeren.woman.topics.profile.model.Relationship

class PurchaseLinkParser : DeepLinkMatcher() {

    override fun parseRequest(uri: String): DeepLinkMatcher.DeepLinkRequest? {
        // A path starting solsarel/purchase/sample also passes this check, and then "sample" is the
        // first segment handed to fromUriPathSegments.
        if (!matchesPath(uri, PURCHASE_PATH_KEYWORDS.indices, PURCHASE_PATH_KEYWORDS)) return null
        val pathSegments = Uri.parse(uri).pathSegments
        // The segments after the keywords name the relationship
        val relationship = Relationship.fromUriPathSegments(pathSegments.drop(PURCHASE_PATH_KEYWORDS.size)) ?: return null

        // The last segment doubles as the event label, so for [solsarel, purchase, self] it is
        // "self".
        return PurchaseRequested(relationship, pathSegments.lastOrNull() ?: return null)
    }

    data class PurchaseRequested(val relationship: Relationship, val gaEvent: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSolsarelPurchase(this)
        }
    }

    companion object {
        private val PURCHASE_PATH_KEYWORDS = arrayOf("solsarel", "purchase")
    }
}
