/*
 * Binds a search series row's title and thumbnail into the ViewHolder when built. unbind clears
 * only this binder's own reference and throws on a second call.
 */
package jp.co.brimeren.woman.topics.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import jp.co.brimeren.woman.topics.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `SearchSeriesAdapter$ViewHolder_ViewBinding`(target: SearchSeriesAdapter.ViewHolder, source: View) : Unbinder {

    private var target: SearchSeriesAdapter.ViewHolder? = target

    /**
     * Throws IllegalStateException naming the field if the row lacks either id.
     */
    init {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
