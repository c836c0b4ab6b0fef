/*
 * Models a page of followed series: a count, a recommendation flag, and entries describing each
 * series and its latest story.
 */
package jp.co.brimeren.woman.topics.series.model

/**
 * Only list has no default, so it must always be passed; total is stored apart from list and is
 * not computed from its size.
 */
data class FollowingSeries(
    val total: Int = 0,
    var isRecommend : Boolean = false,
    val list: List<FollowingSeriesListItem>
) {

    /**
     * Every field is a var with an empty or false default, so an entry can be built blank and
     * filled in afterwards.
     */
    data class FollowingSeriesListItem(
        var isRecommend : Boolean = false,
        var series_id: String = "",
        var title: String = "",
        var type: String = "",
        var app_side_title: String = "",
        var image: String = "",
        var category: String = "",
        var is_completed: Boolean = false,
        var latest_story_number: String = "",
        var latest_story_article_code: String = "",
        var latest_story_title: String = "",
        var latest_story_image: String = "",
        var author_name: String = "",
        var latest_story_publish_start_date: String = "",
        var isClip : Boolean = false
    )
}
