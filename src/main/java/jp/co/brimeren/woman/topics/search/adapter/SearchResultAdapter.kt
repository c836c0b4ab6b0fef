/*
 * Displays article search results as rows with a thumbnail, title, source name, PR label and clip
 * toggle. Results enter through replaceItems or addItems, and both trigger a full redraw. Row taps
 * go to itemClickListener. Clip toggles first update the clipped-code set through addClippedCode
 * or removeClippedCode and then notify clipListener, and binding reads that set back through
 * isClipped so each toggle matches it.
 */
package jp.co.brimeren.woman.topics.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso

import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.adapter.ArticleListAdapter
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener

class SearchResultAdapter(private val context: Context) : ArticleListAdapter<RecyclerView.ViewHolder>() {

  var itemClickListener: ItemListener<ArticleListItem>? = null

  var clipListener: SelectionListener<ArticleListItem>? = null

  /**
   * This is the only list the adapter counts and binds from; getItemCount and getItem2 both read
   * it.
   */
  private val items2: MutableList<ArticleListItem> = mutableListOf()

  override fun getItemCount(): Int {
    return items2.size
  }

  private fun getItem2(position: Int): ArticleListItem {
    return items2[position]
  }

  /**
   * Appends after the existing rows without removing any, so passing the same items twice shows
   * them twice.
   */
  fun addItems(col: Collection<ArticleListItem>) {
    items2.addAll(col)
    notifyDataSetChanged()
  }

  fun replaceItems(col: Collection<ArticleListItem>) {
    items2.clear()
    items2.addAll(col)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_article_list_item, parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem2(position)
    // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
    val viewHolder = holder as ViewHolder

    // The position passed is the one captured at bind time; every list change made through this
    // adapter calls notifyDataSetChanged, which rebinds the rows.
    viewHolder.itemView.setOnClickListener { itemClickListener?.onItemClick(item, position) }
    viewHolder.clip.setOnClickListener { view ->
      val clipView = view as ArticleListClipView
      val articleCode = item.articleCode
      // The checked state is read from the view when the click arrives. If it is checked, the
      // article code is added and onItemAdded is reported; if not, the code is removed and
      // onItemRemoved is reported. The set changes before the listener is told.
      if (clipView.isChecked) {
        addClippedCode(articleCode)
        clipListener?.onItemAdded(item)
      } else {
        removeClippedCode(articleCode)
        clipListener?.onItemRemoved(item)
      }
    }

    // Set on every bind in both directions because recycled holders keep the previous row's state;
    // for example, an ad row followed by a plain one would otherwise keep its label.
    viewHolder.pr.visibility = if (item.isAd || item.isPickup) View.VISIBLE else View.GONE
    viewHolder.clip.isChecked = this.isClipped(item.articleCode)
    viewHolder.title.text = item.title
    viewHolder.author.text = item.sourceName
    val image = item.image
    // A null or empty URL loads the bundled no-image drawable directly; otherwise that drawable
    // shows while loading and on error.
    if (image.isNullOrEmpty()) {
      Picasso.get().load(R.drawable.noimg_thumb).noFade().centerCrop().fit().into(viewHolder.thumb)
    } else {
      Picasso.get()
          .load(image)
          .error(R.drawable.noimg_thumb)
          .placeholder(R.drawable.noimg_thumb)
          .noFade()
          .centerCrop()
          .fit()
          .into(viewHolder.thumb)
    }
  }


  class ViewHolder : RecyclerView.ViewHolder {
    @BindView(R.id.article_list_thumb)
    lateinit var thumb: ImageView
    @BindView(R.id.article_list_title)
    lateinit var title: TextView
    @BindView(R.id.article_list_author)
    lateinit var author: TextView
    @BindView(R.id.article_list_pr)
    lateinit var pr: TextView
    @BindView(R.id.article_list_clip)
    lateinit var clip: ArticleListClipView

    /**
     * Binds the annotated views; the lateinit fields must not be read before this runs.
     */
    constructor(itemView: View) : super(itemView) {
      ButterKnife.bind(this, itemView)
    }
  }
}
