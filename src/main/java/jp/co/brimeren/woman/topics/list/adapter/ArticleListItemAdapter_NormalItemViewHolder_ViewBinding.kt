/*
 * Binds a normal article row. The constructor writes the thumbnail, title, author, PR and clip
 * views from the row into the ViewHolder. unbind only drops this binder's reference, so the
 * holder's fields stay set.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `ArticleListItemAdapter$NormalItemViewHolder_ViewBinding`(target: ArticleListItemAdapter.NormalItemViewHolder, source: View) : Unbinder {

    /**
     * Held only so that a repeated unbind can be detected.
     */
    private var target: ArticleListItemAdapter.NormalItemViewHolder? = target

    /**
     * Lookups run once, at construction. Any absent id or mismatched view type throws
     * IllegalStateException naming the field.
     */
    init {
        target.thumb = Utils.findRequiredViewAsType(source, R.id.article_list_thumb, "field 'thumb'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.article_list_title, "field 'title'", TextView::class.java)
        target.author = Utils.findRequiredViewAsType(source, R.id.article_list_author, "field 'author'", TextView::class.java)
        target.pr = Utils.findRequiredViewAsType(source, R.id.article_list_pr, "field 'pr'", TextView::class.java)
        target.clip = Utils.findRequiredViewAsType(source, R.id.article_list_clip, "field 'clip'", ArticleListClipView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
