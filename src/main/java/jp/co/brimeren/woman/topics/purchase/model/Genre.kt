/*
 * Purchase categories; UNKNOWN is the genre that PaymentHistory.UnknownItem reports.
 */
package jp.co.brimeren.woman.topics.purchase.model

enum class Genre {
    UNKNOWN,
    SOLSAREL_ESSENCE
}
