package app.series.contract

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

/**
 * A view that owns a series code and can hold disposables.
 */
interface SeriesCodeStore : DisposableHost {

    fun setSeriesCode(seriesId: String)

    fun getSeriesCode(): String
}
