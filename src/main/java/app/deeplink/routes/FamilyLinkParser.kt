/*
 * Maps solsarel/family links to FamilyType, an enum that is itself the request and dispatches to
 * onSolsarel.
 */
package app.deeplink.routes

import app.solsarel.presenter.action.LinkHandler

class FamilyLinkParser : DeepLinkMatcher() {

    private var currentType: FamilyType? = null

    override fun parseRequest(uri: String): DeepLinkMatcher.DeepLinkRequest? {
        // takeIf yields this parser only when matches succeeds, and matches sets currentType as a
        // side effect; the enum constant is returned as the request.
        return takeIf { matches(uri) }?.currentType
    }

    fun matches(uri: String): Boolean {
        if (!matchesHost(uri)) return false
        currentType = FamilyType.values().find { matchesPath(uri, it.paths.indices, it.paths) }
        return currentType != null
    }

    enum class FamilyType(val paths: Array<String>) : DeepLinkMatcher.DeepLinkRequest {
        FAMILY(arrayOf("solsarel", "family"));

        override fun accept(listener: LinkHandler) {
            listener.onSolsarel(this)
        }
    }
}
