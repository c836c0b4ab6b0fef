package app.series.presenter

import app.series.contract.SeriesCodeStore
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter

class SeriesCodePresenter : BasePresenter<SeriesCodeStore>() {

    /**
     * The assignment runs the view's setter with the value it already holds.
     */
    override fun start() {
        // Hands the view's current series code back to it
        mView.seriesCode = mView.seriesCode
    }
}
