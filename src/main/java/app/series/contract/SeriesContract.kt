package app.series.contract

import jp.co.brimeren.woman.topics.series.model.Series

/**
 * What the series screen asks of its presenter.
 */
interface SeriesContract {

    fun reload()

    /**
     * Page 1, the default, replaces the list; later pages append.
     */
    fun loadSeries(page: Int = 1)

    fun follow()

    fun unfollow()

    fun onArticleClick(item: Series.ArticleListItem)
}
