/*
 * Groups share text, a URL and a list of hash strings; Detail and Family each embed one.
 */
package jp.co.brimeren.woman.topics.solsarel.model

data class Share(
    val text: String,
    val url: String,
    val hashes: List<String>
)
