package app.series.presenter

import app.series.contract.SeriesCodeStore
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter

class SeriesCodePresenter : BasePresenter<SeriesCodeStore>() {

    /**
     * Shows the series whose id the view holds.
     */
    fun start() {
        // Hands the view's series id back to it
        mView.showSeries(mView.getSeriesId())
    }
}
