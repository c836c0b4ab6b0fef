/*
 * Two genders: toString returns the lowercase string given to each constant, and inverse swaps one
 * for the other.
 */
package jp.co.brimeren.woman.topics.profile.model

enum class Gender(private val stringValue: String) {
    FEMALE("female"),
    MALE("male");


    override fun toString(): String = stringValue

    fun inverse(): Gender = when (this) {
        FEMALE -> MALE
        MALE -> FEMALE
    }
}
