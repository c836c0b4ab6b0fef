/*
 * Screen contract for article search results: it supplies the query keyword and receives result
 * articles, clipped article codes and the end-of-loading signal, in that order from
 * ArticleSearchPresenter.
 */
package jp.co.brimeren.woman.topics.search.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

interface ArticleSearchView : DisposableHost, ContentScreen {

    fun getKeyword(): String

    fun showArticles(articles: Collection<ArticleListItem>)

    fun finishLoading()

    fun showClipped(codes: Collection<String>)
}
