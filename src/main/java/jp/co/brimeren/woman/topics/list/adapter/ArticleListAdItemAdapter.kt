/*
 * Interleaves ad rows with the article rows of the superclass list. View positions that
 * AdPositionCalculator marks as ad slots are served from loaded ads, and every other position is
 * mapped back to an article position for the superclass. After setItems or appendItems, the slot
 * positions are regrouped by size and loadMoreAdListener is asked for any ads still missing. Ads
 * arrive later through setAds, which refreshes the whole list. Until a slot's ad exists,
 * getItemViewType gives it an empty placeholder type; after that it gives a type naming the ad
 * network and size, and onCreateViewHolder and onBindViewHolder pick the matching holder and
 * binder.
 */
package jp.co.brimeren.woman.topics.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.articlelist.factory.AdPositionCalculator
import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.ads.formats.MediaView
import com.squareup.picasso.Picasso
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.model.Ad
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

/**
 * loadMoreAdListener receives an ad type and the number of ads of that type already loaded, which
 * is where the next request should start.
 */
open class ArticleListAdItemAdapter(
    private val context: Context,
    articleClickListener: ItemListener<ArticleListItem>,
    clipListener: SelectionListener<ArticleListItem>,
    private val loadMoreAdListener: (ArticleListAdType, Int) -> Unit
) : ArticleListItemAdapter(context, articleClickListener, clipListener) {

    /**
     * Loaded ads per type, in slot order: the n-th ad of a type fills the n-th position in
     * adPositions for that type. The map is replaced, never mutated, by setAds and releaseItems.
     */
    private var ads: Map<ArticleListAdType, List<AdArticleListItem>> = mapOf()

    /**
     * Ad slot view positions split by ad type and rebuilt on each setItems and appendItems. Until
     * the first of those calls it is empty, so getItemViewType finds no ad slot.
     */
    private var adPositions: Map<ArticleListAdType, List<Int>> = mapOf()

    /**
     * A non-null isBigHint overrides the superclass's isBigItemPosition check. Big positions take
     * RECTANGLE ads and all others take SQUARE ads.
     */
    private fun getListAdType(itemPosition: Int, isBigHint: Boolean? = null): ArticleListAdType {
        return when (isBigHint ?: isBigItemPosition(itemPosition)) {
            true -> ArticleListAdType.RECTANGLE
            false -> ArticleListAdType.SQUARE
        }
    }

    /**
     * Maps a view position to an article index by counting the non-ad rows. Every
     * AdPositionCalculator call in this class passes the same 5 and -1; changing them in one place
     * only would make counts, slot positions and slot checks disagree.
     */
    private fun toItemPosition(viewPosition: Int): Int {
        return AdPositionCalculator.countTextItems(viewPosition, 5, -1)
    }

    /**
     * getItem uses this to choose between the ad lookup and the article list.
     */
    private fun isAdPosition(viewPosition: Int): Boolean {
        return AdPositionCalculator.isAdPosition(viewPosition, 5, -1)
    }

    /**
     * For each type, counts the ad positions below the view count, which is itemCount plus its ad
     * slots. takeWhile relies on the positions being ascending. If fewer ads are loaded, asks for
     * more, starting at the loaded count.
     * Example: positions [5, 17, 29] with a view count of 20 need 2 ads, so 1 loaded ad gives
     * listener(type, 1). This repeats on every call until the ads arrive.
     */
    private fun requestMissingAds(itemCount: Int) {
        val viewCount = itemCount + getExtraAdCount(itemCount)
        val sizeMap = adPositions.mapValues { (_, positions) ->
            positions.takeWhile {
                it < viewCount
            }.size
        }
        for ((adType, adSize) in sizeMap) {
            val actual = ads[adType]?.size ?: 0
            if (actual < adSize) {
                loadMoreAdListener(adType, actual)
            }
        }
    }

    /**
     * Takes the article count without ad rows, because getAdPositions derives the slots from it.
     * groupBy keeps the order getAdPositions returns within each type, and both requestMissingAds
     * and getItemViewType depend on that order.
     */
    private fun regroupAdPositions(itemCount: Int) {
        val positions = getAdPositions(itemCount)
        adPositions = positions.groupBy { getListAdType(it) }
    }

    /**
     * setShown hides the label when sourceName is null or empty; the text is assigned either way.
     */
    private fun bindSourceName(authorView: TextView, item: ArticleListItem) {
        authorView.setShown(!item.sourceName.isNullOrEmpty())
        authorView.text = item.sourceName
    }

    /**
     * scaleType is set on every call because recycled views keep the previous row's value:
     * FIT_CENTER shows the whole ad image, and CENTER_CROP fills the frame for articles. Without a
     * URL the noimg_thumb drawable is loaded directly. With a URL, Picasso shows that drawable
     * while loading and again on error.
     */
    private fun loadThumbnail(thumb: ImageView, imgUrl: String?, isAd: Boolean) {
        thumb.scaleType = when (isAd) {
            true -> ImageView.ScaleType.FIT_CENTER
            false -> ImageView.ScaleType.CENTER_CROP
        }
        when (imgUrl.isNullOrEmpty()) {
            false -> {
                val requestCreator = Picasso.get().load(imgUrl)
                requestCreator.placeholder(R.drawable.noimg_thumb)
                requestCreator.error(R.drawable.noimg_thumb)
                requestCreator.into(thumb)
            }
            true -> {
                val requestCreator = Picasso.get().load(R.drawable.noimg_thumb)
                requestCreator.into(thumb)
            }
        }
    }

    /**
     * AdMob rows skip loadThumbnail. Their thumb is a MediaView that is passed to the ad's setView
     * along with the text views.
     */
    private fun bindBigAdMob(item: AdArticleListItem, holder: BigAdMobItemViewHolder) {
        holder.title.text = item.title
        bindSourceName(holder.author, item)

        val admobItem = item.ad
        admobItem.setView(holder.itemView, holder.title, holder.author, holder.thumb)
    }

    /**
     * AdG rows load the thumbnail through Picasso first, then pass the views and the information
     * group to the ad's setView.
     */
    private fun bindBigAdg(item: AdArticleListItem, holder: BigAdgItemViewHolder) {
        holder.title.text = item.title
        bindSourceName(holder.author, item)
        loadThumbnail(holder.thumb, item.image, item.isAd)

        val adgItem = item.ad
        adgItem.setView(holder.itemView, holder.title, holder.author, holder.thumb, holder.information)
    }

    private fun bindNormalAdMob(item: AdArticleListItem, holder: NormalAdMobItemViewHolder) {
        holder.title.text = item.title
        bindSourceName(holder.author, item)

        val admobItem = item.ad
        admobItem.setView(holder.itemView, holder.title, holder.author, holder.thumb)
    }

    private fun bindNormalAdg(item: AdArticleListItem, holder: NormalAdgItemViewHolder) {
        holder.title.text = item.title
        bindSourceName(holder.author, item)
        loadThumbnail(holder.thumb, item.image, item.isAd)

        val adgItem = item.ad
        adgItem.setView(holder.itemView, holder.title, holder.author, holder.thumb, holder.information)
    }

    /**
     * Number of ad rows that itemCount articles produce. Both getItemCount and requestMissingAds
     * use it, so the list length and the ad requests stay in step.
     */
    private fun getExtraAdCount(itemCount: Int): Int {
        return AdPositionCalculator.calculateAdCount(itemCount, 5, -1)
    }

    private fun getAdPositions(itemCount: Int): List<Int> {
        return AdPositionCalculator.getAdPositions(itemCount, 5, -1)
    }

    /**
     * A null ad type means no ad has loaded for this slot yet, which gives the EMPTY view type of
     * the same size.
     */
    private fun getAdViewType(isBig: Boolean, adType: Ad.AdType?): Int {
        return when (isBig) {
            true -> when (adType) {
                Ad.AdType.AD_GENERATION -> AdViewType.BIG_ADG.viewType
                Ad.AdType.AD_MOB -> AdViewType.BIG_ADMOB.viewType
                null -> AdViewType.BIG_EMPTY.viewType
            }
            false -> when (adType) {
                Ad.AdType.AD_GENERATION -> AdViewType.NORMAL_ADG.viewType
                Ad.AdType.AD_MOB -> AdViewType.NORMAL_ADMOB.viewType
                null -> AdViewType.NORMAL_EMPTY.viewType
            }
        }
    }

    /**
     * For an ad slot, AdPositionCalculator.getAdItemAt resolves the item from adPositions and ads.
     * Here getListAdType gets no hint, so the size comes from isBigItemPosition on the view
     * position. Any other position is shifted back past the preceding ad rows before the
     * superclass lookup.
     */
    override fun getItem(position: Int): ArticleListItem? {
        return when (isAdPosition(position)) {
            true -> AdPositionCalculator.getAdItemAt(position, getListAdType(position), adPositions, ads)
            false -> super.getItem(toItemPosition(position))
        }
    }

    /**
     * Rows shown are the articles plus the ad slots they produce.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        return itemCount + getExtraAdCount(itemCount)
    }

    override fun setItems(list: Collection<ArticleListItem>) {
        super.setItems(list)

        // The super call has already run, so this count includes the new list. It is the
        // superclass count because the overridden count already adds ad rows. The regroup must
        // come before requestMissingAds, which reads adPositions.
        val itemCount = super.getItemCount()
        regroupAdPositions(itemCount)
        requestMissingAds(itemCount)
    }

    override fun appendItems(list: Collection<ArticleListItem>, totalCount: Int) {
        super.appendItems(list, totalCount)

        // Same steps as setItems, so slots that now reach into the appended articles get positions
        // and ad requests.
        val itemCount = super.getItemCount()
        regroupAdPositions(itemCount)
        requestMissingAds(itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        val itemViewType = super.getItemViewType(position)
        // Type 1 from the superclass is returned unchanged and never becomes an ad slot.
        if (itemViewType == 1) {
            return itemViewType
        }

        // Type 2 marks a big slot; any other type marks a normal one.
        val isBig = itemViewType == 2
        val listAdType = getListAdType(position, isBig)
        val adPositions = adPositions[listAdType] ?: emptyList()

        // A position missing from this type's slot list is an ordinary article row. Example:
        // RECTANGLE positions [5, 17] and position 17 give index 1, so the second loaded RECTANGLE
        // ad is used.
        val adIndex = adPositions.indexOf(position)
        if (adIndex < 0) {
            return itemViewType
        }

        // getOrNull yields null while fewer ads are loaded than this index needs. The slot then
        // shows the EMPTY type until setAds supplies the ad.
        val adItem = ads[listAdType]
            ?.getOrNull(adIndex)

        val adType = adItem?.ad?.type
        return getAdViewType(isBig, adType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty holders are left as inflated, with their clip view hidden.
        when (holder) {
            is BigEmptyItemViewHolder,
            is NormalEmptyItemViewHolder -> Unit
            else -> {
                // Ad items are bound according to the holder's network and size, and an ad item
                // paired with any other holder type is left unbound. Other items go to the
                // superclass with the unchanged view position.
                when (val item = getItem(position)) {
                    is AdArticleListItem -> {
                        when (holder) {
                            is BigAdgItemViewHolder -> bindBigAdg(item, holder)
                            is NormalAdgItemViewHolder -> bindNormalAdg(item, holder)
                            is BigAdMobItemViewHolder -> bindBigAdMob(item, holder)
                            is NormalAdMobItemViewHolder -> bindNormalAdMob(item, holder)
                        }
                    }
                    else -> super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 4 to 9 are claimed here before the superclass sees them, so superclass view
        // types must avoid that range.
        val adViewType = AdViewType.findByViewType(viewType)
        if (adViewType != null) {
            // Every branch inflates with attachToRoot false, leaving RecyclerView to attach the
            // view.
            val inflater = LayoutInflater.from(context)
            return when (adViewType) {
                AdViewType.BIG_ADMOB -> {
                    BigAdMobItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
                AdViewType.BIG_ADG -> {
                    BigAdgItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
                AdViewType.NORMAL_ADMOB -> {
                    NormalAdMobItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
                AdViewType.NORMAL_ADG -> {
                    NormalAdgItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
                AdViewType.BIG_EMPTY -> {
                    BigEmptyItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
                AdViewType.NORMAL_EMPTY -> {
                    NormalEmptyItemViewHolder(inflater.inflate(adViewType.layoutRes, parent, false))
                }
            }
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * appendAdItems merges the new ads into the map. The whole list is refreshed because existing
     * slots may switch from EMPTY to ad view types and need new holders.
     */
    fun setAds(adType: ArticleListAdType, articleListAds: List<AdArticleListItem>) {
        ads = AdPositionCalculator.appendAdItems(ads, adType, articleListAds)
        notifyDataSetChanged()
    }

    /**
     * Each loaded ad is released before the map is cleared, and only then does the superclass
     * release its items.
     */
    override fun releaseItems() {
        ads.values
            .flatten()
            .forEach {
                it.release()
            }
        ads = mapOf()

        super.releaseItems()
    }

    /**
     * Pairs each ad view type with its layout. The ints share one space with the superclass's view
     * types, and the EMPTY entries reuse the ordinary article layouts.
     */
    enum class AdViewType(val viewType: Int, val layoutRes: Int) {
        BIG_ADG(4, R.layout.view_article_list_big_adg_item),
        NORMAL_ADG(5, R.layout.view_article_list_adg_item),
        BIG_ADMOB(6, R.layout.view_article_list_big_admob_item),
        NORMAL_ADMOB(7, R.layout.view_article_list_admob_item),
        BIG_EMPTY(8, R.layout.view_article_list_big_item),
        NORMAL_EMPTY(9, R.layout.view_article_list_item);

        companion object {
            /**
             * Linear search over the entries. Any other int gives null, which sends
             * onCreateViewHolder to the superclass.
             */
            fun findByViewType(viewType: Int): AdViewType? {
                return values().find {
                    viewType == it.viewType
                }
            }
        }
    }

    /**
     * Holder for big AdG ads with a plain ImageView thumb and an information group.
     */
    class BigAdgItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_thumb)
        lateinit var thumb: ImageView
        @BindView(R.id.article_list_title)
        lateinit var title: TextView
        @BindView(R.id.article_list_author)
        lateinit var author: TextView
        @BindView(R.id.article_list_information)
        lateinit var information: ViewGroup

        /**
         * Binding in init sets the lateinit fields as soon as the holder exists. Reading any of
         * them earlier would throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class NormalAdgItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_thumb)
        lateinit var thumb: ImageView
        @BindView(R.id.article_list_title)
        lateinit var title: TextView
        @BindView(R.id.article_list_author)
        lateinit var author: TextView
        @BindView(R.id.article_list_information)
        lateinit var information: ViewGroup

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for big AdMob ads; its thumb must be a MediaView.
     */
    class BigAdMobItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_thumb)
        lateinit var thumb: MediaView
        @BindView(R.id.article_list_title)
        lateinit var title: TextView
        @BindView(R.id.article_list_author)
        lateinit var author: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class NormalAdMobItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_thumb)
        lateinit var thumb: MediaView
        @BindView(R.id.article_list_title)
        lateinit var title: TextView
        @BindView(R.id.article_list_author)
        lateinit var author: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Placeholder for a big slot whose ad has not loaded yet. It uses the article layout.
     */
    class BigEmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_clip)
        lateinit var clip: ArticleListClipView

        init {
            ButterKnife.bind(this, itemView)
            // There is no article in this slot, so the clip control is hidden once at creation.
            clip.visibility = View.GONE
        }
    }

    /**
     * Placeholder for a normal-size slot whose ad has not loaded yet; the clip control is hidden
     * as in BigEmptyItemViewHolder.
     */
    class NormalEmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.article_list_clip)
        lateinit var clip: ArticleListClipView

        init {
            ButterKnife.bind(this, itemView)
            clip.visibility = View.GONE
        }
    }
}
