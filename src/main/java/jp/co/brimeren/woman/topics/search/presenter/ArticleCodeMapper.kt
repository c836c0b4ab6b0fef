/*
 * Maps each article list item to its article code, so ArticleSearchPresenter.loadClips can query
 * clip state by code alone.
 */
package jp.co.brimeren.woman.topics.search.presenter

import io.reactivex.functions.Function
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

internal object ArticleCodeMapper : Function<ArticleListItem, String> {

    override fun apply(obj: ArticleListItem): String = obj.articleCode
}
