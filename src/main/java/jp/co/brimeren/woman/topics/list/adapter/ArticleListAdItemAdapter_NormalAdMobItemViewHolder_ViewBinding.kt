/*
 * Fills a NormalAdMobItemViewHolder's thumb, title and author fields by id from the source view
 * when constructed, and clears the holder reference on unbind. Each lookup throws with the field
 * name when the view is missing or of another type; the thumb has to be a MediaView.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.google.android.gms.ads.formats.MediaView
import jp.co.brimeren.woman.topics.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `ArticleListAdItemAdapter$NormalAdMobItemViewHolder_ViewBinding`(
    target: ArticleListAdItemAdapter.NormalAdMobItemViewHolder, source: View
) : Unbinder {

    private var target: ArticleListAdItemAdapter.NormalAdMobItemViewHolder? = target

    init {
        target.thumb = Utils.findRequiredViewAsType(source, R.id.article_list_thumb, "field 'thumb'", MediaView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.article_list_title, "field 'title'", TextView::class.java)
        target.author = Utils.findRequiredViewAsType(source, R.id.article_list_author, "field 'author'", TextView::class.java)
    }

    override fun unbind() {
        // Once target is null, a repeated unbind throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
