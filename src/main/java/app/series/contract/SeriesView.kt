/*
 * Declares what a series screen offers its presenter: its title and series header, replacing or
 * appending article items, follow state, opening an article and supplying its series id, along
 * with disposable and content-screen support.
 */
package app.series.contract

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.series.model.Series

interface SeriesView : DisposableHost, ContentScreen {

    fun setTitle(title: String)

    fun showSeriesInfo(series: Series)

    fun setItems(list: Collection<Series.ArticleListItem>)

    fun setFollowing(isFollowing: Boolean)

    fun openArticle(item: Series.ArticleListItem)

    fun appendItems(list: Collection<Series.ArticleListItem>)

    fun getSeriesId(): String

    fun showContent()
}
