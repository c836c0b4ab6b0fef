/*
 * Renders followed series in a RecyclerView: each row shows title, author, a type and completion
 * label, a read-more marker and a thumbnail. The item list is owned by the adapter and changed
 * through setItems or addItems; row clicks and clip toggles go out through ItemListener, and clip
 * toggles also flip isClip on the stored item.
 */
package jp.co.brimeren.woman.topics.follow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.prefs.PreferenceStore
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView
import jp.co.brimeren.woman.topics.series.model.FollowingSeries.FollowingSeriesListItem

class FollowSeriesAdapter(private val context: Context, private val preferences: PreferenceStore) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<FollowingSeriesListItem>()
    var listener: ItemListener? = null

    private fun getItem(position: Int): FollowingSeriesListItem {
        return items[position]
    }

    fun addItems(items: Collection<FollowingSeriesListItem>) {
        val positionStart = this.items.size
        this.items.addAll(items)
        // items.size here is the parameter's size: 3 stored plus 2 added notifies range (3, 2).
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun setItems(items: Collection<FollowingSeriesListItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is replaced, so a full refresh is used instead of range notifications.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_follow_series_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override        fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewHolder = holder as ViewHolder
        viewHolder.clip!!.isChecked = item.isClip
        viewHolder.clip!!.setOnClickListener(ClipClickListener(viewHolder, this, item, position))
        viewHolder.seriestitle!!.text = item.title
        viewHolder.author!!.text = item.author_name

        // Any type other than "series" is labelled as a comic essay; e.g. type "series", not
        // completed gives "連載（連載中）".
        val serieType = if (item.type == "series") "連載" else "コミックエッセイ"
        val complete = if (item.is_completed) "完結" else "連載中"

        viewHolder.status!!.text = "$serieType（$complete）"

        // Hide the "read more" label once the latest story has been read
        val isRead = preferences.readArticleCodes.contains(item.latest_story_article_code)
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the label shows.
        viewHolder.readMore!!.visibility = if (isRead) View.INVISIBLE else View.VISIBLE

        // Passes an empty target key and the bind-time position.
        holder.itemView.setOnClickListener { listener?.onItemClicked(item, position, "") }

        // An empty URL is not handed to Picasso; the placeholder drawable is loaded instead.
        // Otherwise the placeholder shows while loading and on error.
        if (!item.image.isEmpty())  {
            Picasso.get()
                    .load(item.image)
                    .placeholder(R.drawable.noimg_thumb)
                    .centerCrop()
                    .resizeDimen(R.dimen.series_list_thumb_width, R.dimen.series_list_thumb_height)
                    .error(R.drawable.noimg_thumb)
                    .into(viewHolder.thumbnail)
        } else {
            Picasso.get()
                    .load(R.drawable.noimg_thumb)
                    .into(viewHolder.thumbnail)
        }


    }

    interface ItemListener {
        fun onItemClicked(item: FollowingSeriesListItem, position: Int, targetKey: String)

        fun onClipToggled(item: FollowingSeriesListItem, isClip: Boolean)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.seriestitle)
        lateinit var seriestitle: TextView

        @BindView(R.id.read_more)
        lateinit var readMore: TextView

        @BindView(R.id.status)
        lateinit var status: TextView

        @BindView(R.id.author)
        lateinit var author: TextView

        @BindView(R.id.thumbnail)
        lateinit var thumbnail: ImageView

        @BindView(R.id.article_list_clip)
        lateinit var clip: ArticleListClipView

        init {
            // Fills the @BindView fields from the row view; they are usable only after this.
            ButterKnife.bind(this, view)
        }

    }

    // Notifies the listener and toggles the clip state of the bound item
    private class ClipClickListener(
            private val holder: ViewHolder,
            private val adapter: FollowSeriesAdapter,
            private val item: FollowingSeriesListItem,
            private val position: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The listener gets the checked state read before the model is flipped below.
            adapter.listener?.onClipToggled(item, holder.clip!!.isChecked)

            // position was captured at bind time, so it indexes items as they were at the last
            // bind; the view is then set from the model so both agree.
            adapter.items[position].isClip = !adapter.getItem(position).isClip
            holder.clip!!.isChecked = adapter.getItem(position).isClip
        }
    }
}
