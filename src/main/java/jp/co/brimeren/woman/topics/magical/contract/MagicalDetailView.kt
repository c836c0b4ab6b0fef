/*
 * Lets MagicalDetailPresenter.loadContent tell the detail screen which type's content to show.
 */
package jp.co.brimeren.woman.topics.magical.contract

import jp.co.brimeren.woman.topics.magical.model.Type

interface MagicalDetailView {
    interface MagicalDetailListener {
        fun showContent(type: Type)
    }
}
