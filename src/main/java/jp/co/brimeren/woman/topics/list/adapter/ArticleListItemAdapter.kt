/*
 * Adapts ArticleListItem entries into a RecyclerView with three row layouts chosen only by
 * position: the first row and some later rows get big layouts, and all others get the normal one.
 * getItemViewType turns a position into a ViewType number, onCreateViewHolder maps that number
 * back to a layout and holder class, and onBindViewHolder sends each holder to its own bind
 * method. Item data and the clipped article codes come from the ArticleListAdapter base class
 * through getItem, isClipped, addClippedCode and removeClippedCode. Row taps go to the
 * ItemListener and clip toggles go to the SelectionListener.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

open class ArticleListItemAdapter(private val mContext: Context, private val mArticleClickListener: ItemListener<ArticleListItem>,
                             private val mClipListener: SelectionListener<ArticleListItem>) :
        ArticleListAdapter<RecyclerView.ViewHolder>() {

    /**
     * type is the number RecyclerView sees as the view type, and it must differ across constants
     * because fromViewType returns the first match. layoutId is the layout inflated for that type.
     */
    enum class ViewType private constructor(val type: Int, val layoutId: Int) {
        BIG_FIRST(1, R.layout.view_article_list_big_first_item),
        BIG(2, R.layout.view_article_list_big_item),
        NORMAL(3, R.layout.view_article_list_item);


        companion object ViewTypeLookup {
            fun fromViewType(viewType: Int): ViewType {
                for (viewTypeEnum in ViewType.values()) {
                    if (viewTypeEnum.type == viewType) {
                        return viewTypeEnum
                    }
                }
                // An unknown view type number falls back to the normal layout rather than failing.
                return NORMAL
            }
        }

    }

    /**
     * Example: position 0 is big and first, giving 1 (BIG_FIRST); position 5 gives 2 (BIG);
     * position 3 gives 3 (NORMAL). Only position 0 can yield BIG_FIRST.
     */
    override fun getItemViewType(position: Int): Int {
            val big = isBigItemPosition(position)
            return if (position == 0 && big) {
                ViewType.BIG_FIRST.type
            } else if (big) {
                ViewType.BIG.type
            } else {
                ViewType.NORMAL.type
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The item is captured when the row is bound, but the position is read through
        // getAdapterPosition when the tap happens.
        holder.itemView.setOnClickListener { view ->
            mArticleClickListener.onItemClick(item, holder.getAdapterPosition())
        }

        // The holder class decides the binding, and a holder of any other type gets only the click
        // listener.
        if (holder is BigFirstItemViewHolder) {
            bindBigFirstItem(item, holder)
        } else if (holder is BigItemViewHolder) {
            bindBigItem(item, holder)
        } else if (holder is NormalItemViewHolder) {
            bindNormalItem(item, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = ViewType.ViewTypeLookup.fromViewType(viewType)
        val view = LayoutInflater.from(mContext).inflate(type.layoutId, parent, false)
        return when(type) {
            ViewType.BIG_FIRST -> BigFirstItemViewHolder(view)
            ViewType.BIG -> BigItemViewHolder(view)
            ViewType.NORMAL -> NormalItemViewHolder(view)
        }
    }

    /**
     * Unlike the other two layouts, the big-first row shows no source name.
     */
    private fun bindBigFirstItem(item: ArticleListItem, holder: BigFirstItemViewHolder) {
        holder.title.text = item.title
        holder.pr.setShown(item.isAd || item.isPickup)
        bindClip(holder.clip, item)
        loadBigImage(holder.thumb, item.image, item.isAd)
    }

    // Positions 0 and 5, then every 7th position after 5, use a big layout
    protected fun isBigItemPosition(position: Int): Boolean {
        if (position == 0 || position == 5) {
            return true
        }
        // Example: 12 gives (12-5)%7 = 0, so it is big; 13 gives 1, so it is normal; positions 1
        // to 4 return false.
        return if (position > 5) {
            (position - 5) % 7 == 0
        } else false
    }

    private fun bindBigItem(item: ArticleListItem, holder: BigItemViewHolder) {
        holder.title.text = item.title
        holder.pr.setShown(item.isAd || item.isPickup)
        bindSourceName(holder.author, item)
        bindClip(holder.clip, item)
        loadBigImage(holder.thumb, item.image, item.isAd)
    }

    /**
     * Ads use FIT_CENTER and other items use CENTER_CROP. A null or empty URL loads the big
     * no-image drawable directly; otherwise that drawable shows while the image loads and if the
     * load fails.
     */
    private fun loadBigImage(thumb: ImageView, image: String?, isAd: Boolean) {
        thumb.setScaleType(if (isAd) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)
        if (!image.isNullOrEmpty()) {
            // The !! cannot throw here because isNullOrEmpty has already ruled out null.
            val creator = Picasso.get().load(image!!)
            creator.placeholder(R.drawable.noimg_big_item)
            creator.error(R.drawable.noimg_big_item)
            creator.into(thumb)
        } else {
            Picasso.get().load(R.drawable.noimg_big_item).into(thumb)
        }
    }

    /**
     * Works the same way as loadBigImage but uses the smaller noimg_thumb drawable for normal
     * rows.
     */
    private fun loadThumbnail(thumb: ImageView, image: String?, isAd: Boolean) {
        thumb.setScaleType(if (isAd) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)
        if (!image.isNullOrEmpty()) {
            val creator = Picasso.get().load(image!!)
            creator.placeholder(R.drawable.noimg_thumb)
            creator.error(R.drawable.noimg_thumb)
            creator.into(thumb)
        } else {
            Picasso.get().load(R.drawable.noimg_thumb).into(thumb)
        }
    }

    private fun bindNormalItem(item: ArticleListItem, holder: NormalItemViewHolder) {
        holder.title.text = item.title
        holder.pr.setShown(item.isAd || item.isPickup)
        bindSourceName(holder.author, item)
        bindClip(holder.clip, item)
        loadThumbnail(holder.thumb, item.image, item.isAd)
    }

    private fun bindClip(clip: ArticleListClipView, item: ArticleListItem) {
        // Ads get no clip control. The checked state is set again from the base class on every
        // bind, because holders are reused for other items.
        clip.setShown(!item.isAd)
        clip.setChecked(isClipped(item.articleCode))
        clip.setOnClickListener {
            // The state read at click time picks the branch: checked records the code and reports
            // onItemAdded, while unchecked removes it and reports onItemRemoved. The base class is
            // updated before the listener is called.
            if (clip.isChecked()) {
                addClippedCode(item.articleCode)
                mClipListener.onItemAdded(item)
            } else {
                removeClippedCode(item.articleCode)
                mClipListener.onItemRemoved(item)
            }
        }
    }

    private fun bindSourceName(view: TextView, item: ArticleListItem) {
        val sourceName = item.sourceName
        // A null or empty source name hides the view. The text is still assigned, so a reused
        // holder does not keep the previous item's name.
        view.setShown(!sourceName.isNullOrEmpty())
        view.text = sourceName

    }

    /**
     * ButterKnife.bind in init fills the lateinit fields, so each id must exist in the big-first
     * layout, which has no author view.
     */
    class BigFirstItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.article_list_thumb)
        lateinit var thumb: ImageView

        @BindView(R.id.article_list_title)
        lateinit var title: TextView

        @BindView(R.id.article_list_pr)
        lateinit var pr: TextView

        @BindView(R.id.article_list_clip)
        lateinit var clip: ArticleListClipView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class NormalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class BigItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
