package app.articlelist.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.list.model.SeriesListItem

/**
 * Also a DisposableHost, so presenters can register subscriptions with the screen.
 */
interface SeriesListView : DisposableHost, ContentScreen {
    fun addItem(item: SeriesListItem)
    fun hideLoading()
    fun appendItems(items: MutableCollection<SeriesListItem>)
    fun getType(): String
    fun setItems(items: MutableCollection<SeriesListItem>)
}
