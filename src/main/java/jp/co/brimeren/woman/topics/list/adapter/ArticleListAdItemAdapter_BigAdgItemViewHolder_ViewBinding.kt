/*
 * Fills a BigAdgItemViewHolder's thumb, title, author and information fields by id from the source
 * view at construction, and forgets the holder on unbind. Utils.findRequiredViewAsType fails with
 * an exception naming the field when a view is absent or not of the requested type; here the thumb
 * is an ImageView and information can be any ViewGroup.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import jp.co.brimeren.woman.topics.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `ArticleListAdItemAdapter$BigAdgItemViewHolder_ViewBinding`(
    target: ArticleListAdItemAdapter.BigAdgItemViewHolder, source: View
) : Unbinder {

    private var target: ArticleListAdItemAdapter.BigAdgItemViewHolder? = target

    init {
        target.thumb = Utils.findRequiredViewAsType(source, R.id.article_list_thumb, "field 'thumb'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.article_list_title, "field 'title'", TextView::class.java)
        target.author = Utils.findRequiredViewAsType(source, R.id.article_list_author, "field 'author'", TextView::class.java)
        target.information = Utils.findRequiredViewAsType(source, R.id.article_list_information, "field 'information'", ViewGroup::class.java)
    }

    override fun unbind() {
        // Calling unbind twice throws, since target is already null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
