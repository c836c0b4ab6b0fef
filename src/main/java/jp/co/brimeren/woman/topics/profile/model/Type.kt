/*
 * Profile kinds: toString returns the lowercase string given to each constant.
 */
package jp.co.brimeren.woman.topics.profile.model

enum class Type(private val stringValue: String) {
    SELF("self"),
    CHILDREN("children"),
    PARTNER("partner");

    override fun toString(): String {
        return stringValue
    }
}
