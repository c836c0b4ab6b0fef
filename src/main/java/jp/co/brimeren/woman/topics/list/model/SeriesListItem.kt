/*
 * Holds one series entry's id, category, title and image, each defaulting to empty.
 */
package jp.co.brimeren.woman.topics.list.model

data class SeriesListItem(
    val seriesId: String = "",
    val category: String = "",
    val title: String = "",
    val image: String = ""
)
