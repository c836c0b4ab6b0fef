/*
 * Carries an HTML body together with the Share data that goes with it.
 */
package jp.co.brimeren.woman.topics.solsarel.model

data class Family(
    val html: String,
    val share: Share
)
