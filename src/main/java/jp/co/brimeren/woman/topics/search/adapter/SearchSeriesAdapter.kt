/*
 * Shows series search results as rows with a title and thumbnail, and reports the tapped
 * SeriesListItem to clickListener. replaceItems swaps in the whole list and redraws it. Binding
 * fills each recycled row from its item and loads the image with Picasso.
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
import jp.co.brimeren.woman.topics.list.model.SeriesListItem

class SearchSeriesAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var clickListener: SeriesClickListener? = null

  /**
   * The adapter's own copy, filled only by replaceItems; getItem indexes it with positions below
   * getItemCount.
   */
  private val items: MutableList<SeriesListItem> = mutableListOf()

  private fun getItem(position: Int): SeriesListItem = items[position]

  fun replaceItems(col: Collection<SeriesListItem>) {
    items.clear()
    items.addAll(col)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.view_search_series_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    // The cast holds because onCreateViewHolder only creates this ViewHolder type.
    val viewHolder = holder as ViewHolder

    viewHolder.title.text = item.title

    // Passes the item captured at bind time rather than the position; the listener is read on tap,
    // so taps are ignored while it is null.
    viewHolder.itemView.setOnClickListener { clickListener?.onSeriesClick(item) }

    // An empty image string loads the large no-image drawable instead of a URL. A non-empty one
    // shows that drawable while loading and if loading fails. Both paths use centerCrop and fit so
    // the thumbnails size alike.
    if (item.image.isNotEmpty()) {
      Picasso.get()
          .load(item.image)
          .error(R.drawable.noimg_big_item)
          .placeholder(R.drawable.noimg_big_item)
          .noFade()
          .centerCrop()
          .fit()
          .into(viewHolder.thumbnail)
    } else {
      Picasso.get()
          .load(R.drawable.noimg_big_item)
          .noFade()
          .centerCrop()
          .fit()
          .into(viewHolder.thumbnail)
    }
  }


  interface SeriesClickListener {
    fun onSeriesClick(item: SeriesListItem)
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.thumbnail)
    lateinit var thumbnail: ImageView

    /**
     * Binds the annotated views when the holder is built, before any bind reads title or
     * thumbnail.
     */
    init {
      ButterKnife.bind(this, view)
    }
  }
}
