package app.articlelist.view

/**
 * What the series list screen asks of its presenter.
 */
interface SeriesListContract {

    /**
     * Page 1, the default, replaces the list; later pages append.
     */
    fun load(page: Int = 1)
}
