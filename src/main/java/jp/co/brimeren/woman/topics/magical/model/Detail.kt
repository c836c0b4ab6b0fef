/*
 * Holds one fortune detail: its type, HTML and mypage strings, and per-item entries.
 */
package jp.co.brimeren.woman.topics.magical.model

data class Detail(
    val type: Type,
    val html: String,
    val mypage: String,
    val data: List<DetailData>
)
