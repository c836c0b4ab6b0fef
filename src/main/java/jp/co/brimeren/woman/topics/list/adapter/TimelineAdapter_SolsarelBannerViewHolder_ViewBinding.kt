/*
 * Fills the five view fields of a SolsarelBannerViewHolder from its row view when constructed,
 * keeping the holder so unbind can null those fields later.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import jp.co.brimeren.woman.topics.R

class `TimelineAdapter$SolsarelBannerViewHolder_ViewBinding`(target: TimelineAdapter.SolsarelBannerViewHolder, source: View) : Unbinder {
    /**
     * Kept only so unbind can reach the holder; null marks the bindings as cleared.
     */
    private var target: TimelineAdapter.SolsarelBannerViewHolder? = null

    /**
     * Works only once: target is cleared first, so a repeated call throws IllegalStateException.
     * After it, all five fields are null and SolsarelBannerViewHolder.bind fails on its !! reads.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.myName = null
        target.myThumbnail = null
        target.theirName = null
        target.theirThumbnail = null
        target.point = null
    }

    /**
     * Runs at construction with the row view as source; each lookup is required, so a layout
     * lacking one of these ids, or holding a view of another class under one, fails here rather
     * than at bind time.
     */
    init {
        this.target = target

        target.myName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_name, "field \'myName\'", TextView::class.java)
        target.myThumbnail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_thumbnail, "field \'myThumbnail\'", ImageView::class.java)
        target.theirName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.their_name, "field \'theirName\'", TextView::class.java)
        target.theirThumbnail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.their_thumbnail, "field \'theirThumbnail\'", ImageView::class.java)
        target.point = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.point, "field \'point\'", ImageView::class.java)
    }
}
