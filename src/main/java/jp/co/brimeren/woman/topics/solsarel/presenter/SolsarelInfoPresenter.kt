/*
 * Asks the attached view to refresh whenever refresh() is called.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import app.solsarel.view.RefreshView
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter

class SolsarelInfoPresenter : BasePresenter<RefreshView>() {
    fun refresh() {
        mView.refresh()
    }
}
