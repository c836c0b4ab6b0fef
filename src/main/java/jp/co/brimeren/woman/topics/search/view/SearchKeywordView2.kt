/*
 * Supplies the current keyword and shows its result for SearchKeywordPresenter.
 */
package jp.co.brimeren.woman.topics.search.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface SearchKeywordView2 : DisposableHost {

    fun getKeyword(): String

    fun showKeywordResult(keyword: String)
}
