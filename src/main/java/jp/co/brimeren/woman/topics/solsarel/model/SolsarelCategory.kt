/*
 * Names three categories, each tied to a lowercase string that toString returns and
 * fromTransitionLink maps back to the constant.
 */
package jp.co.brimeren.woman.topics.solsarel.model

enum class SolsarelCategory(private val stringValue: String) {
    ESSENSE("essence"),
    RELATION("relation"),
    FAMILY("family");

    override fun toString(): String {
        return stringValue
    }

    companion object {

        @JvmStatic
        fun fromTransitionLink(
            destination: String,
        ): SolsarelCategory? {
            // Matching is exact and case-sensitive, so "Essence" or an empty string yields null
            // rather than throwing.
            return when (destination) {
                "essence" -> ESSENSE
                "relation" -> RELATION
                "family" -> FAMILY
                else -> null
            }
        }
    }
}
