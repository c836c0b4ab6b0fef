/*
 * Shows clipped articles as a list, reusing ArticleListItemAdapter for storage, binding and the
 * click and clip callbacks. Before each full replace or append, every incoming item's article code
 * is passed to addClippedCode, and only then does the superclass receive the batch. Every row,
 * whatever its view type, is inflated from view_article_list_item and held in a
 * NormalItemViewHolder.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

class ClipItemAdapter(
  context: Context,
  clickListener: ItemListener<ArticleListItem>,
  clipListener: SelectionListener<ArticleListItem>
): ArticleListItemAdapter(context, clickListener, clipListener) {

  private val context = context

  override fun setItems(clips: Collection<ArticleListItem>) {
    clips.forEach {
      addClippedCode(it.getArticleCode())
    }

    super.setItems(clips)
  }

  override fun appendItems(clips: Collection<ArticleListItem>, newBegin: Int) {
    clips.forEach {
      addClippedCode(it.getArticleCode())
    }

    super.appendItems(clips, newBegin)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.view_article_list_item, parent, false)
    return ArticleListItemAdapter.NormalItemViewHolder(view)
  }
}
