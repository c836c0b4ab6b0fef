/*
 * Backs the series article list in a RecyclerView. It keeps its own ArrayList of ArticleListItem,
 * filled by setItems, which replaces the list, or addItems, which appends a page. Each row shows a
 * title and a thumbnail loaded with Picasso, and a tap on a row is forwarded to the optional
 * listener. Rows are found through the nested ViewHolder, whose fields ViewHolder_ViewBinding
 * assigns and clears.
 */
package jp.co.brimeren.woman.topics.series.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import butterknife.internal.Utils
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.series.model.Series.ArticleListItem

class SeriesAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<ArticleListItem> = ArrayList()

    var listener: OnItemClickListener? = null

    private fun getItem(position: Int): ArticleListItem {
        return items[(position)]
    }

    /**
     * Notifies only the appended range. For example, with 10 items, adding 5 reports an insertion
     * at positions 10 to 14, so existing rows are not rebound.
     */
    fun addItems(col: Collection<ArticleListItem>) {
        val start = items.size
        items.addAll(col)
        notifyItemRangeInserted(start, col.size)
    }

    /**
     * Replaces everything, so the whole list is redrawn with notifyDataSetChanged.
     */
    fun setItems(col: Collection<ArticleListItem>) {
        items.clear()
        items.addAll(col)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        val viewHolder = holder as ViewHolder
        viewHolder.title!!.text = item.title

        // Set on every bind so that a recycled row reports the item it currently shows. If no
        // listener is set, the tap does nothing.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onItemClick(item)
            }
        })

        // An empty image string loads the bundled drawable at the fixed thumbnail dimensions.
        // Otherwise the URL is fitted to the view, with the same drawable shown while loading and
        // on failure.
        if (item.image.isEmpty()) {
            Picasso.get()
                    .load(R.drawable.noimg_thumb)
                    .centerCrop()
                    .resizeDimen(R.dimen.series_article_list_thumb_width, R.dimen.series_article_list_thumb_height)
                    .into(viewHolder.thumbnail!!)
        } else {
            Picasso.get()
                    .load(item.image)
                    .placeholder(R.drawable.noimg_thumb)
                    .centerCrop()
                    .error(R.drawable.noimg_thumb)
                    .fit()
                    .into(viewHolder.thumbnail!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_series_article_list_item, parent, false)
        return ViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(item: ArticleListItem)
    }

    /**
     * Its fields are nullable vars because the binding class assigns them and unbind sets them to
     * null. onBindViewHolder dereferences them with !!, so binding after unbind throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.title)
        var title: TextView? = null
        @BindView(R.id.thumbnail)
        var thumbnail: ImageView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    // Found by ButterKnife through the holder's class name.
    class ViewHolder_ViewBinding : Unbinder {
        private var target: ViewHolder? = null

        /**
         * findRequiredViewAsType throws when the id is missing from the row layout or has another
         * view type.
         */
        constructor(target: ViewHolder, view: View) {
            this.target = target
            target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
            target.thumbnail = Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'thumbnail'", ImageView::class.java)
        }

        override fun unbind() {
            val target = this.target
            // A second unbind throws, because target is cleared on the first call.
            if (target == null) throw IllegalStateException("Bindings already cleared.")
            this.target = null

            target.title = null
            target.thumbnail = null
        }
    }
}
