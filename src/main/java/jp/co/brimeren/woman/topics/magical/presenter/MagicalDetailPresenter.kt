package jp.co.brimeren.woman.topics.magical.presenter

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.magical.contract.MagicalDetailView
import jp.co.brimeren.woman.topics.magical.model.Type

/** Puts the content of the requested type on the detail screen. */
class MagicalDetailPresenter : BasePresenter<MagicalDetailView.MagicalDetailListener>() {

    fun loadContent(type: Type) = mView.showContent(type)
}
