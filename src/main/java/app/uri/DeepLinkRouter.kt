/*
 * Turns a URI string into one callback on a LinkHandler. It tries a fixed, ordered list of parsers
 * and stops at the first one that returns a non-null request. The listener is held in a mutable
 * field and can be swapped or cleared at any time between calls to route.
 */
package app.uri

import app.deeplink.routes.ArticleLinkParser
import app.deeplink.routes.DateRelationLinkParser
import app.deeplink.routes.DeepLinkMatcher
import app.deeplink.routes.FamilyLinkParser
import app.deeplink.routes.PurchaseLinkParser
import app.deeplink.routes.PurchaseSampleLinkParser
import app.deeplink.routes.RelationshipLinkParser
import app.deeplink.routes.SettingsLinkParser
import app.deeplink.routes.ShareLinkParser
import app.deeplink.routes.TransitionLinkParser
import app.deeplink.routes.WebUriParser
import app.solsarel.presenter.action.LinkHandler

class DeepLinkRouter(
        solsarelUriParser: FamilyLinkParser,
        solsarelDetailUriParser: RelationshipLinkParser,
        solsarelRelationUriParser: DateRelationLinkParser,
        solsarelShareUriParser: ShareLinkParser,
        solsarelPurchaseSampleUriParser: PurchaseSampleLinkParser,
        solsarelPurchaseUriParser: PurchaseLinkParser,
        settingsUriParser: SettingsLinkParser,
        articleUriParser: ArticleLinkParser,
        categoryUriParser: TransitionLinkParser,
        webUriParser: WebUriParser) {

    /**
     * Array order is match priority, so a URI accepted by two parsers goes to the earlier one;
     * webUriParser is last and only sees strings all nine others rejected.
     */
    private val parsers = arrayOf<DeepLinkMatcher>(
            solsarelUriParser,
            solsarelDetailUriParser,
            solsarelRelationUriParser,
            solsarelShareUriParser,
            solsarelPurchaseSampleUriParser,
            solsarelPurchaseUriParser,
            settingsUriParser,
            articleUriParser,
            categoryUriParser,
            webUriParser)
    /**
     * Null until setListener is called.
     */
    private var listener: LinkHandler? = null

    fun route(uriString: String) {
        // A URI that no parser accepts falls through the loop and has no effect.
        parsers.forEach { parser ->
            parser.parseRequest(uriString)?.let {
                // The bound reference hands the listener to the request's own accept, which
                // dispatches to the matching LinkHandler callback; when the listener is null
                // nothing is delivered.
                listener?.let(it::accept)
                // This is a non-local return out of route, so later parsers are skipped even when
                // no listener received the request.
                return
            }
        }
    }

    /**
     * Passing null detaches the handler; matches found afterwards are consumed but dropped.
     */
    fun setListener(listener: LinkHandler?) {
        this.listener = listener
    }

}
