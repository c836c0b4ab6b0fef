/*
 * Binds a follow-series row. The constructor looks up six child views of the row by id and stores
 * each in the matching ViewHolder field. unbind only drops this binder's reference, so a second
 * unbind fails.
 */
package jp.co.brimeren.woman.topics.follow.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `FollowSeriesAdapter$ViewHolder_ViewBinding`(target: FollowSeriesAdapter.ViewHolder, source: View) : Unbinder {

    /**
     * Nullable so unbind can clear it; the holder's view fields themselves stay set after unbind.
     */
    private var target: FollowSeriesAdapter.ViewHolder? = target

    /**
     * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
     * or the view has another type, so the row layout must hold all six ids.
     */
    init {
        target.seriestitle = Utils.findRequiredViewAsType(source, R.id.seriestitle, "field 'seriestitle'", TextView::class.java)
        target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", TextView::class.java)
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView::class.java)
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView::class.java)
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView::class.java)
        target.clip = Utils.findRequiredViewAsType(source, R.id.article_list_clip, "field 'clip'", ArticleListClipView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
