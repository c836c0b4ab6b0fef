/*
 * Search top screen contract for SearchPresenter: it receives recommended keywords and series
 * pages and shows a chosen category, keyword or series; as a DisposableHost it also keeps the
 * presenter's subscriptions.
 */
package jp.co.brimeren.woman.topics.search.view

import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.search.model.KeywordContainer

interface SearchView2 : DisposableHost, ContentScreen {

    fun showCategory(category: ListCategory)

    fun setKeywords(keywords: Collection<KeywordContainer>)

    fun showKeyword(keyword: String)

    fun showSeriesList(series: Collection<SeriesListItem>)

    fun showSeries(item: SeriesListItem)
}
