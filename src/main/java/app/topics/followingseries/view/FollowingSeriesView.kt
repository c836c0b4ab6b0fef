/*
 * Followed-series screen the presenter drives: listing, opening series and ending refreshes.
 */
package app.topics.followingseries.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.series.model.FollowingSeries

interface FollowingSeriesView : DisposableHost, ContentScreen{

    /**
     * Replaces the whole list; an empty collection clears it.
     */
    fun setItems(items: Collection<FollowingSeries.FollowingSeriesListItem>)

    fun appendItems(items: Collection<FollowingSeries.FollowingSeriesListItem>)

    fun openSeries(item: FollowingSeries.FollowingSeriesListItem)

    fun onRefreshFinished()
}
