/*
 * Three subjects whose toString gives the lowercase word, such as "children".
 */
package jp.co.brimeren.woman.topics.magical.model

enum class Type(private val stringValue: String) {
    SELF("self"),
    CHILDREN("children"),
    PARTNER("partner");

    override fun toString() = stringValue
}
