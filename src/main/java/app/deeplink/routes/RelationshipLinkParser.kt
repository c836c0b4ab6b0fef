/*
 * Resolves solsarel/detail links to a Relationship. matches picks the RelationshipType whose path
 * fits and stores it in currentType, which parseRequest then wraps in a RelationshipRequest for
 * onSolsarelDetail. matches has to run first, since parseRequest reads the type it left behind.
 */
package app.deeplink.routes

import app.solsarel.presenter.action.LinkHandler
import jp.co.brimeren.woman.topics.profile.model.Relationship

class RelationshipLinkParser : DeepLinkMatcher() {

    private var currentType: RelationshipType? = null

    fun matches(uri: String): Boolean {
        if (!matchesHost(uri)) return false

        // find returns the first entry in declaration order whose path matches, or null.
        currentType = RelationshipType.values().find {
            matchesPath(uri, it.paths.indices, it.paths)
        }
        return currentType != null
    }

    override fun parseRequest(uri: String): RelationshipRequest? {
        if (!matches(uri)) return null
        return currentType?.let { RelationshipRequest(it.relationship) }
    }

    enum class RelationshipType(val paths: Array<String>, val relationship: Relationship) {
        SELF(arrayOf("solsarel", "detail", "self"), Relationship.SELF),
        PARTNER(arrayOf("solsarel", "detail", "partner"), Relationship.PARTNER),
        /**
         * Child index segments are zero-based: children/0 gives CHILD_1 and children/2 gives
         * CHILD_3.
         */
        CHILD_1(arrayOf("solsarel", "detail", "children", "0"), Relationship.CHILD_1),
        CHILD_2(arrayOf("solsarel", "detail", "children", "1"), Relationship.CHILD_2),
        CHILD_3(arrayOf("solsarel", "detail", "children", "2"), Relationship.CHILD_3)
    }

    class RelationshipRequest(val relationship: Relationship) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSolsarelDetail(this)
        }
    }
}
