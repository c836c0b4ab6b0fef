/*
 * Two genders whose toString gives the lowercase word; inverse swaps FEMALE and MALE both ways.
 */
package jp.co.brimeren.woman.topics.magical.model

enum class Gender(private val stringValue: String) {
    FEMALE("female"),
    MALE("male");

    override fun toString() = stringValue

    fun inverse(): Gender {
        return when (this) {
            FEMALE -> MALE
            MALE -> FEMALE
        }
    }
}
