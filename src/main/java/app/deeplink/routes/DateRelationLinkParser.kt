/*
 * Turns solsarel/relation links into a TargetDateRequest carrying a Joda LocalDate read from the
 * path, dispatched to onSolsarelRelation. A missing segment or a date that misfits the pattern is
 * logged and yields null.
 */
package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

class DateRelationLinkParser : DeepLinkMatcher() {

    fun matches(uri: String): Boolean {
        return matchesHost(uri) && matchesPath(uri, KEYWORD_INDEXES, DATE_RELATION_KEYWORDS)
    }

    override fun parseRequest(uri: String): TargetDateRequest? {
        if (!matches(uri)) return null

        return try {
            // The date is the third segment, right after the two keywords.
            val pathSegment = Uri.parse(uri).pathSegments[2]
            val targetDate = org.joda.time.LocalDate.parse(pathSegment, targetDateFormatter)
            TargetDateRequest(targetDate)
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
            null
        }
    }

    class TargetDateRequest(val targetDate: org.joda.time.LocalDate) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSolsarelRelation(this)
        }
    }

    companion object {
        /**
         * Eight digits, year then month then day; Joda formatters are immutable, so one shared
         * instance serves every call.
         */
        private val targetDateFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd")
        private val DATE_RELATION_KEYWORDS = arrayOf("solsarel", "relation")
        private val KEYWORD_INDEXES = DATE_RELATION_KEYWORDS.indices
    }
}
