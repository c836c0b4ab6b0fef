package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler
import jp.co.brimeren.woman.topics.profile.model.Relationship

class PurchaseSampleLinkParser : DeepLinkMatcher() {

    override fun parseRequest(uri: String): DeepLinkMatcher.DeepLinkRequest? {
        // Only the path keywords are checked here; the host is not matched.
        if (!matchesPath(uri, SAMPLE_PATH_KEYWORDS.indices, SAMPLE_PATH_KEYWORDS)) return null
        val pathSegments = Uri.parse(uri).pathSegments
        // The segments after the keywords name the relationship
        val relationship = Relationship.fromUriPathSegments(pathSegments.drop(SAMPLE_PATH_KEYWORDS.size)) ?: return null

        // The last segment doubles as the event label. For [solsarel, purchase, sample, children, 1]
        // the relationship gets [children, 1] and gaEvent is "1".
        return SampleRequested(relationship, pathSegments.lastOrNull() ?: return null)
    }

    data class SampleRequested(val relationship: Relationship, val gaEvent: String) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSolsarelPurchaseSample(this)
        }
    }

    companion object {
        private val SAMPLE_PATH_KEYWORDS = arrayOf("solsarel", "purchase", "sample")
    }
}
