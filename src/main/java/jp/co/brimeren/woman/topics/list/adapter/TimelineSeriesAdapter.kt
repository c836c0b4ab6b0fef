/*
 * Drives a list of followed series, each row showing a title, a latest-story thumbnail, an author
 * image and a read-more label. Items live in one ArrayList that setItems replaces wholesale and
 * addNewItems extends with series_id values not yet present; both redraw everything with
 * notifyDataSetChanged. On bind, the label and the thumbnail and gradient drawables are picked
 * from the item's isRecommend flag and, for other items, from whether its latest story's code is
 * in the PreferenceStore's readArticleCodes. Row clicks go to an optional OnSeriesClickListener
 * that can be swapped at any time.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.profile.prefs.PreferenceStore
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.series.model.FollowingSeries

class TimelineSeriesAdapter(
  private val context: Context,
  private val preferences: PreferenceStore
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Display order is insertion order; rows are read by index through getItem.
   */
  private val items = ArrayList<FollowingSeries.FollowingSeriesListItem>()

  private var listener: OnSeriesClickListener? = null

  interface OnSeriesClickListener {
    fun onItemClick(item: FollowingSeries.FollowingSeriesListItem)
  }

  /**
   * Each incoming item is checked against the current list, which already holds items added
   * earlier in this call, so duplicates inside col are dropped too. Example: existing ids 1 and 2,
   * col with 2, 3, 3 gives 1, 2, 3. The id list is rebuilt for every incoming item.
   */
  fun addNewItems(col: Collection<FollowingSeries.FollowingSeriesListItem>) {
    col.forEach { item ->
      if(!items.map { it.series_id }.contains(item.series_id)) {
        items.add(item)
      }
    }
    notifyDataSetChanged()
  }

  fun getListener(): OnSeriesClickListener? = listener

  // true when the list is empty or every item is a recommendation
  fun isNoneRecommended() = items.all { it.isRecommend }

  /**
   * Unlike addNewItems, keeps col as given, duplicates included.
   */
  fun setItems(col: Collection<FollowingSeries.FollowingSeriesListItem>) {
    items.clear()
    items.addAll(col)
    notifyDataSetChanged()
  }

  fun setListener(listener: OnSeriesClickListener?) {
    this.listener = listener
  }

  override fun getItemCount(): Int {
    return items.toList().size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val sdk = Build.VERSION.SDK_INT
    val item = getItem(position)
    val viewHolder = holder as ViewHolder
    viewHolder.getTitle().text = item.title
    // The listener is looked up when the row is clicked, so one set after binding still receives
    // clicks; with none set, clicks do nothing.
    holder.itemView.setOnClickListener {
      getListener()?.onItemClick(item)
    }
    // Three styles: recommended items get the orange and gradient-border drawables with a visible
    // label; other items get the same unless their latest story code is among the read codes, in
    // which case the label is made invisible, still taking its space, and plainer drawables are
    // used. Each branch sets the label text and visibility and both drawables, so a recycled
    // holder keeps none of them from its previous item.
    if(item.isRecommend) {
      viewHolder.getReadMore().text = "オススメ！"
      viewHolder.getReadMore().visibility = View.VISIBLE
      // View.setForeground exists only from API 23, so older devices get just the background
      // drawables.
      if(sdk >= 23) {
        viewHolder.getThumbnail().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_orange_view, null)
        viewHolder.getGradient().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_gradient_border_view, null)
      }
      viewHolder.getThumbnail().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_orange_view, null)
      viewHolder.getGradient().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_gradient_border_view, null)
    } else {
      viewHolder.getReadMore().text = "続きを読む"
      if(preferences.readArticleCodes.contains(item.latest_story_article_code)) {
        viewHolder.getReadMore().visibility = View.INVISIBLE
        if(sdk >= 23) {
          viewHolder.getThumbnail().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_view, null)
          viewHolder.getGradient().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.scrim, null)
        }
        viewHolder.getThumbnail().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_view, null)
        viewHolder.getGradient().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_view, null)
      } else {
        viewHolder.getReadMore().visibility = View.VISIBLE
        if(sdk >= 23) {
          viewHolder.getThumbnail().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_orange_view, null)
          viewHolder.getGradient().foreground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_gradient_border_view, null)
        }
        viewHolder.getThumbnail().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_orange_view, null)
        viewHolder.getGradient().background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.r8_gradient_border_view, null)
      }
    }

    // The branch is chosen by item.image, although the thumbnail loads latest_story_image. When
    // image is empty, both the thumbnail and the author image are set to the placeholder.
    if(item.image.isNotEmpty()) {
      val target = Picasso.get().load(item.latest_story_image)
      target.placeholder(R.drawable.noimg_big_item)
      target.error(R.drawable.noimg_big_item)
      target.fit()
      target.centerCrop()
      target.into(viewHolder.getThumbnail())
      val target2 = Picasso.get().load(item.image)
      target2.placeholder(R.drawable.noimg_big_item)
      target2.error(R.drawable.noimg_big_item)
      target2.fit()
      target2.centerCrop()
      target2.into(viewHolder.getAuthorImage())
    } else {
      val target = Picasso.get().load(R.drawable.noimg_big_item)
      target.fit()
      target.centerCrop()
      target.into(viewHolder.getThumbnail())
      val target2 = Picasso.get().load(R.drawable.noimg_big_item)
      target2.fit()
      target2.centerCrop()
      target2.into(viewHolder.getAuthorImage())
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.view_timeline_series_item, parent, false)
    return ViewHolder(view)
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside the list.
   */
  private fun getItem(position: Int) = items.toList()[position]

  class ViewHolder(
    view: View
  ): RecyclerView.ViewHolder(view) {
    @BindView(R.id.thumbnail)
    @JvmField
    var thumbnail: ImageView? = null

    @BindView(R.id.author_image)
    @JvmField
    var author: ImageView? = null

    @BindView(R.id.title)
    @JvmField
    var title: TextView? = null

    @BindView(R.id.readmore)
    @JvmField
    var readmore: TextView? = null

    @BindView(R.id.background)
    @JvmField
    var background: View? = null

    @BindView(R.id.gradient)
    @JvmField
    var gratient: View? = null

    /**
     * From Lollipop on, each of the four views clips its content to its outline, which by default
     * follows its background drawable, so images drawn into them take that shape.
     */
    init {
      ButterKnife.bind(this, view)
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        thumbnail!!.clipToOutline = true
        author!!.clipToOutline = true
        background!!.clipToOutline = true
        gratient!!.clipToOutline = true
      }
    }

    /**
     * Each getter throws NullPointerException if its field was never bound or has been cleared by
     * unbind.
     */
    fun getAuthorImage(): ImageView {
      return author!!
    }

    fun getGradient(): View {
      return gratient!!
    }

    fun getReadMore(): TextView {
      return readmore!!
    }

    fun getThumbnail(): ImageView {
      return thumbnail!!
    }

    fun getTitle(): TextView {
      return title!!
    }
  }
}
