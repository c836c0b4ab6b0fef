/*
 * Extends ArticleListAdItemAdapter with two timeline row kinds, a SolsarelBanner row and a
 * follow-series row. getItemViewType maps those item classes to ItemType numbers,
 * onCreateViewHolder maps a number back to a layout and holder, and onBindViewHolder dispatches on
 * holder class; at each step anything else goes to the superclass. The lifecycle owner from the
 * constructor is handed to each follow-series row on bind, and banner clicks reach the same click
 * listener the superclass gets.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.customview.TimelineSeriesView
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import jp.co.brimeren.woman.topics.list.model.FollowSeriesView
import jp.co.brimeren.woman.topics.list.model.SolsarelBanner

class TimelineAdapter(
  context: Context,
  private val owner: LifecycleOwner,
  private val clickListener: ItemListener<ArticleListItem>,
  clipListener: SelectionListener<ArticleListItem>,
  loadMoreAdListener: (ArticleListAdType, Int) -> Unit
): ArticleListAdItemAdapter(context, clickListener, clipListener, loadMoreAdListener) {

  private val context = context

  /**
   * Pairs each timeline-only view type number with the layout inflated for it.
   */
  enum class ItemType(
    private val viewType: Int,
    private val layoutRes: Int
  ) {
    /**
     * 10 and 11 must not equal any view type the superclass returns; otherwise findByViewType
     * would claim that number and onCreateViewHolder would build the wrong holder for it.
     */
    SOLSAREL_BANNER(10, R.layout.banner_solsarel),
    FOLLOW_SERIES_VIEW(11, R.layout.view_timeline_follow_series)

    ;

    fun getViewType(): Int {
      return viewType
    }

    fun getLayoutRes(): Int {
      return layoutRes
    }

    companion object {
      /**
       * Linear search over the two constants; a number matching neither, such as any superclass
       * view type, yields null, which onCreateViewHolder handles in its else branch.
       */
      fun findByViewType(viewType: Int): ItemType? {
        for (value in values()) {
          if (value.getViewType() == viewType)
            return value
        }
        return null
      }
    }
  }

  /**
   * Chooses by item class, so SolsarelBanner and FollowSeriesView items never reach the superclass's
   * view-type logic.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      getItem(position) is SolsarelBanner -> {
        ItemType.SOLSAREL_BANNER.getViewType()
      }
      getItem(position) is FollowSeriesView -> {
        ItemType.FOLLOW_SERIES_VIEW.getViewType()
      }
      else -> {
        super.getItemViewType(position)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemType = ItemType.findByViewType(viewType)

    return when (itemType) {
      ItemType.SOLSAREL_BANNER -> {
        val view = LayoutInflater.from(context).inflate(itemType.getLayoutRes(), parent, false)
        SolsarelBannerViewHolder(view)
      }
      ItemType.FOLLOW_SERIES_VIEW -> {
        val view = LayoutInflater.from(context).inflate(itemType.getLayoutRes(), parent, false)
        FollowSeriesViewHolder(view)
      }
      else -> {
        super.onCreateViewHolder(parent, viewType)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    // Dispatches by holder class. The SolsarelBanner cast relies on getItemViewType having paired
    // those items with this holder.
    when (holder) {
      is SolsarelBannerViewHolder -> {
        holder.bind(item as SolsarelBanner)
        // The position is read from adapterPosition when the click happens, so it stays current
        // after rows above are inserted or removed; the item is the one captured at bind time.
        holder.itemView.setOnClickListener { clickListener.onItemClick(item, holder.adapterPosition) }
      }
      is FollowSeriesViewHolder -> {
        holder.bind(owner)
      }
      else -> {
        super.onBindViewHolder(holder, position)
      }
    }
  }

  /**
   * Fields start null and are filled by ButterKnife.bind in init; bind dereferences them with !!,
   * so it throws if they were never bound or have been cleared.
   */
  class SolsarelBannerViewHolder(
    view: View
  ): RecyclerView.ViewHolder(view) {

    @BindView(R.id.my_name)
    @JvmField
    var myName: TextView? = null

    @BindView(R.id.my_thumbnail)
    @JvmField
    var myThumbnail: ImageView? = null

    @BindView(R.id.their_name)
    @JvmField
    var theirName: TextView? = null

    @BindView(R.id.their_thumbnail)
    @JvmField
    var theirThumbnail: ImageView? = null

    @BindView(R.id.point)
    @JvmField
    var point: ImageView? = null

    init {
      ButterKnife.bind(this, view)
    }

    /**
     * Sets the two names as text, then makes three Picasso loads: the self and target images
     * resized to the thumbnail dimensions and the bond image resized to the point dimensions.
     */
    fun bind(item: SolsarelBanner) {
      val summary = item.summary
      myName!!.text = summary.self.name
      theirName!!.text = summary.target.name

      val picasso = Picasso.get()

      val target1 = picasso.load(summary.self.image)
      target1.resizeDimen(R.dimen.banner_solsarel_thumbnail_width, R.dimen.banner_solsarel_thumbnail_height)
      target1.into(myThumbnail!!)

      val target2 = picasso.load(summary.target.image)
      target2.resizeDimen(R.dimen.banner_solsarel_thumbnail_width, R.dimen.banner_solsarel_thumbnail_height)
      target2.into(theirThumbnail!!)

      val target3 = picasso.load(summary.bond.image)
      target3.resizeDimen(R.dimen.banner_solsarel_point_width, R.dimen.banner_solsarel_point_height)
      target3.into(point!!)
    }
  }

  /**
   * Holds the single TimelineSeriesView of the row; bind only starts its observation with the
   * owner and passes no item data.
   */
  class FollowSeriesViewHolder(
    view: View
  ): RecyclerView.ViewHolder(view) {

    @BindView(R.id.view_timeline_follow_series)
    @JvmField
    var followView: TimelineSeriesView? = null

    init {
      ButterKnife.bind(this, view)
    }

    fun bind(owner: LifecycleOwner) {
      followView!!.observeFollowChanges(owner)
    }
  }
}
