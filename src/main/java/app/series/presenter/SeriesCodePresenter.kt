package app.series.presenter

import app.series.contract.SeriesCodeStore
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter

class SeriesCodePresenter : BasePresenter<SeriesCodeStore>() {

    /**
     * Runs the view's setter with the value it already holds.
     */
    fun start() {
        // Hands the view's current series code back to it
        mView.setSeriesCode(mView.getSeriesCode())
    }
}
