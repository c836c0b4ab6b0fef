/*
 * Connects FollowSeriesViewHolder.followView to the TimelineSeriesView with id
 * view_timeline_follow_series on construction, and clears it again on unbind.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import butterknife.Unbinder
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.customview.TimelineSeriesView

class `TimelineAdapter$FollowSeriesViewHolder_ViewBinding`(target: TimelineAdapter.FollowSeriesViewHolder, source: View) : Unbinder {
    private var target: TimelineAdapter.FollowSeriesViewHolder? = null

    /**
     * A second call throws, since target is cleared first; afterwards FollowSeriesViewHolder.bind
     * fails on its followView!! read.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.followView = null
    }

    init {
        this.target = target

        target.followView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_timeline_follow_series, "field \'followView\'", TimelineSeriesView::class.java)
    }
}
