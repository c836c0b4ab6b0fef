/*
 * Wraps one HTML string, the only field this model carries.
 */
package jp.co.brimeren.woman.topics.solsarel.model

data class Relation(
    val html: String
)
