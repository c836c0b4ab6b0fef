/*
 * Fills the six view fields of a TimelineSeriesAdapter.ViewHolder from the row view at
 * construction and nulls them all on unbind, which may run only once because target is cleared
 * before the fields.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import jp.co.brimeren.woman.topics.R

class `TimelineSeriesAdapter$ViewHolder_ViewBinding`(target: TimelineSeriesAdapter.ViewHolder, source: View) : Unbinder {
    private var target: TimelineSeriesAdapter.ViewHolder? = null

    /**
     * After this call the ViewHolder getters throw, since each reads its field with !!.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.title = null
        target.thumbnail = null
        target.author = null
        target.readmore = null
        target.background = null
        target.gratient = null
    }

    init {
        this.target = target

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView::class.java)
        target.thumbnail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.thumbnail, "field \'thumbnail\'", ImageView::class.java)
        target.author = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_image, "field \'author\'", ImageView::class.java)
        target.readmore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.readmore, "field \'readmore\'", TextView::class.java)
        // background and gratient are plain View fields, so they are looked up without a type
        // check, unlike the four typed fields above.
        target.background = butterknife.internal.Utils.findRequiredView(source, R.id.background, "field \'background\'")
        target.gratient = butterknife.internal.Utils.findRequiredView(source, R.id.gradient, "field \'gratient\'")
    }
}
