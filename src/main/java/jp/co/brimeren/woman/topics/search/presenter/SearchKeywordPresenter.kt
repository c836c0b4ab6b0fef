/*
 * Turns the keyword the view holds into a result display: applyKeyword reads getKeyword and passes
 * that same string to showKeywordResult.
 */
package jp.co.brimeren.woman.topics.search.presenter

import app.clip.ClipRepository
import app.api.ContentRepository
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.search.view.SearchKeywordView2
import org.greenrobot.eventbus.EventBus

class SearchKeywordPresenter(
    apiManager: ContentRepository,
    eventBus: EventBus,
    clipManager: ClipRepository
) : BasePresenter<SearchKeywordView2>() {

    fun applyKeyword() {
        mView.showKeywordResult(mView.getKeyword())
    }
}
