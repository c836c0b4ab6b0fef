/*
 * Series kinds whose toString returns the raw key, so enum values match plain key strings.
 */
package jp.co.brimeren.woman.topics.article.model

enum class SeriesType(val stringValue: String) {
    SERIES("series"),
    COMMIC("comic_essay"),
    OTHER("");

    override fun toString(): String {
        return stringValue
    }
}
