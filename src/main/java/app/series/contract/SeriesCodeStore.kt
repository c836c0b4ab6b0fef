package app.series.contract

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

/**
 * A view that shows a series by id and can hold disposables.
 */
interface SeriesCodeStore : DisposableHost {

    fun showSeries(seriesId: String)

    fun getSeriesId(): String
}
