/*
 * Renders ranking rows by drawing each position's ArticleListItem from the base list into a holder
 * inflated from the ranking layout. Binding fills in the title, rank label, ad marker, category
 * and thumbnail. It also sets the clip toggle from the base class's clipped-code set. Row taps go
 * to the supplied listener along with the row's current position.
 */
package jp.co.brimeren.woman.topics.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;
import app.articlelist.scroll.ItemListener;

public class RankingItemAdapter extends ArticleListAdapter<RankingItemAdapter.ViewHolder> {

  private Context context;
  private CategoryLookup categoryResolver;
  private ItemListener<ArticleListItem> itemClickListener;

  public RankingItemAdapter(Context context, CategoryLookup categoryResolver, ItemListener<ArticleListItem> itemClickListener) {
    this.context = context;
    this.categoryResolver = categoryResolver;
    this.itemClickListener = itemClickListener;
  }

  /**
   * With an image URL, Picasso shows the no-image drawable while loading and on failure. With an
   * empty or null URL it loads that drawable directly, so a recycled row never keeps an old
   * thumbnail. fit() and centerCrop() scale the image to the ImageView's size and crop the
   * overflow.
   */
  private void loadThumbnail(ImageView imageView, ArticleListItem item) {
    if (!TextUtils.isEmpty(item.getImage())) {
      RequestCreator creator = Picasso.get().load(item.getImage());
      creator.placeholder(R.drawable.noimg_big_item);
      creator.error(R.drawable.noimg_big_item);
      creator.fit();
      creator.centerCrop();
      creator.into(imageView);
    } else {
      RequestCreator creator = Picasso.get().load(R.drawable.noimg_big_item);
      creator.fit();
      creator.centerCrop();
      creator.into(imageView);
    }
  }

  private void onItemClick(ArticleListItem item, ViewHolder viewHolder, View view) {
    // The position is read at click time, not captured at bind time, so it reflects later moves.
    // It is RecyclerView.NO_POSITION (-1) when the row is no longer in the adapter.
    itemClickListener.onItemClick(item, viewHolder.getAdapterPosition());
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ArticleListItem item = getItem(position);
    // The listener is replaced on every bind, so a recycled holder reports the item it now shows.
    holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    holder.title.setText(item.getTitle());
    holder.clip.setChecked(isClipped(item.getArticleCode()));
    holder.pr.setVisibility(item.isAd() ? View.VISIBLE : View.GONE);
    // Pickup items show a fixed string resource instead of a number. For example, an item that is
    // not pickup and has rankingNum 3 shows "3".
    String ranking = item.isPickup() ? context.getString(R.string.article_list_pickup) :
      String.valueOf(item.getRankingNum());
    holder.ranking.setText(ranking);
    String expubPackage = item.getExpubPackage();
    // Packages the lookup does not know hide the category view. The else branch matters because a
    // recycled holder may still show a previous item's category.
    if (categoryResolver.hasKey(expubPackage)) {
      holder.category.setText(categoryResolver.nameFor(expubPackage));
      holder.category.setVisibility(View.VISIBLE);
    } else {
      holder.category.setVisibility(View.GONE);
    }
    loadThumbnail(holder.thumb, item);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context)
      .inflate(R.layout.view_article_list_ranking_item, parent, false));
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.article_list_thumb) ImageView thumb;
    @BindView(R.id.article_list_title) TextView title;
    @BindView(R.id.article_list_ranking) TextView ranking;
    @BindView(R.id.article_list_category) TextView category;
    @BindView(R.id.article_list_pr) TextView pr;
    @BindView(R.id.article_list_clip) ToggleButton clip;

    private ViewHolder(View root) {
      super(root);
      ButterKnife.bind(this, root);
    }
  }
}
