/*
 * Screen contract for a series list: it replaces or appends items, resets paging, opens a tapped
 * series and holds disposables.
 */
package app.articlelist.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.list.model.SeriesListItem

interface SeriesListView : DisposableHost, ContentScreen {
    fun openSeries(item: SeriesListItem)
    fun resetPaging()
    fun appendItems(items: Collection<SeriesListItem>)
    val type: String
    fun setItems(items: Collection<SeriesListItem>)
}
