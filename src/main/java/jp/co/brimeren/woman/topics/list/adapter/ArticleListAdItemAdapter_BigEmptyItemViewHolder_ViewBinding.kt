/*
 * Looks up the clip view of a BigEmptyItemViewHolder by id and stores it in the holder's clip
 * field. It throws when that view is missing or is not an ArticleListClipView, and unbind drops
 * the holder reference.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `ArticleListAdItemAdapter$BigEmptyItemViewHolder_ViewBinding`(
    target: ArticleListAdItemAdapter.BigEmptyItemViewHolder, source: View
) : Unbinder {

    private var target: ArticleListAdItemAdapter.BigEmptyItemViewHolder? = target

    init {
        target.clip = Utils.findRequiredViewAsType(source, R.id.article_list_clip, "field 'clip'", ArticleListClipView::class.java)
    }

    override fun unbind() {
        // A second unbind throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
