package jp.co.brimeren.woman.topics.series.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A series header plus its episode list. Every field of Info and ArticleListItem has a default, so
 * Kotlin gives them no-argument constructors. An instance built that way keeps the defaults for
 * fields the data leaves out, and publishStartDate then holds the moment of construction.
 */
data class Series(
    val info: Info,
    val list: List<ArticleListItem>
) {

    /**
     * Header information about the series
     * @param seriesId is the series id
     * @param type is the series type
     * @param title is the title of the series
     * @param summary is a description of the series
     * @param image is the image of the series
     * @param author_name is the name of the author
     * @param is_completed tells whether the series is completed
     */
    data class Info(
        var seriesId: String = "",
        var type: String = "",
        var title: String = "",
        var summary: String = "",
        var image: String = "",
        var author_name: String = "",
        var is_completed: Boolean = false
    )

    /**
     * An item of the article list in the series
     * @param articleCode is the article's identifier
     * @param packageCode is read from the "package" field
     * @param title is the episode title
     * @param publishStartDate is the date the episode was published from
     */
    data class ArticleListItem(
        var articleCode: String = "",
        var seriesId: String = "",
        var type: String = "",
        @SerializedName("package") var packageCode: String = "",
        var isAd: Boolean = false,
        var title: String = "",
        var image: String = "",
        var thumb: String = "",
        var publishStartDate: Date = Date()
    )
}
