/*
 * Shows SeriesListItem entries in a single-layout RecyclerView, with each row holding a title and
 * a thumbnail loaded by Picasso. The adapter owns its item list, which changes only through
 * addItems and setItems, and row taps go to the optional listener.
 */
package jp.co.brimeren.woman.topics.list.adapter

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

class SeriesListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<SeriesListItem>()

    var listener: OnItemClickListener? = null

    private fun getItem(position: Int): SeriesListItem {
        return items[position]
    }

    /**
     * Notifies only the new range, starting at the old size; for example, 10 existing items plus 5
     * new ones notifies positions 10 to 14.
     */
    fun addItems(col: Collection<SeriesListItem> ) {
        val size = items.size
        items.addAll(col)
        notifyItemRangeInserted(size, col.size)
    }

    /**
     * Replacing the whole list needs a full notifyDataSetChanged rather than a range notification.
     */
    fun setItems(col: Collection<SeriesListItem>) {
        items.clear()
        items.addAll(col)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates ViewHolder.
        val hldr = holder as ViewHolder
        hldr.title.text = item.title
        // Taps do nothing when no listener is set. The position passed is the one at bind time,
        // and the third argument is always an empty string.
        hldr.itemView.setOnClickListener { v -> listener?.onItemClick(item, position, "") }
        // An empty image loads the local no-image drawable, fitted and cropped. Otherwise the
        // remote image is resized to the series thumbnail dimensions and center-cropped, with that
        // drawable shown while loading and on error.
        if (item.image.isEmpty()) {
            val creator = Picasso.get().load(R.drawable.noimg_thumb)
            creator.fit()
            creator.centerCrop()
            creator.into(hldr.thumbnail)
        } else {
            val creator = Picasso.get().load(item.image)
            creator.placeholder(R.drawable.noimg_thumb)
            creator.centerCrop()
            creator.resizeDimen(R.dimen.series_list_thumb_width, R.dimen.series_list_thumb_height)
            creator.error(R.drawable.noimg_thumb)
            creator.into(hldr.thumbnail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_series_list_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.thumbnail)
        lateinit var thumbnail: ImageView

        init {
            ButterKnife.bind(this, view)
        }
    }

    interface OnItemClickListener {

        fun onItemClick(item: SeriesListItem, position: Int, s: String)

    }
}
