/*
 * Binds article rows in a RecyclerView, each showing a thumbnail, title, source name, PR label and
 * clip toggle. Each time items are set or appended, every item's article code is first added to
 * the clipped set, and only then stored by the superclass. Binding reads the toggle's state from
 * isClipped. Tapping the toggle updates the set and tells the ClipListener. Tapping the row
 * reports the item and its current adapter position to the ItemListener.
 */
package jp.co.brimeren.woman.topics.list.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.articlelist.scroll.ItemListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collection;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView;
import jp.co.brimeren.woman.topics.list.listener.ClipListener;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

/**
 * Article list where each row has a clip toggle. Clip state is kept by article code through
 * addClippedCode, removeClippedCode and isClipped.
 */
public class ClipListItemAdapter extends ArticleListAdapter {

  private Context context;
  private ItemListener<ArticleListItem> itemClickListener;
  private ClipListener<ArticleListItem> clipListener;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public ClipListItemAdapter(Context context, ItemListener<ArticleListItem> itemClickListener, ClipListener<ArticleListItem> clipListener) {
    this.context = context;
    this.itemClickListener = itemClickListener;
    this.clipListener = clipListener;
  }

  @Override
  public int getItemViewType(int position) {
    // Every row has view type 1, so the check in bindItem is always true and every row gets a
    // click listener.
    return 1;
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.view_article_list_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void setItems(Collection newItems) {
    // Codes are added before super.setItems stores the items, so the rows are bound with their
    // clip toggle already checked.
    for (ArticleListItem item : (Collection<ArticleListItem>) newItems) {
      addClippedCode(item.getArticleCode());
    }
    super.setItems(newItems);
  }

  @Override
  public void appendItems(Collection moreItems, int totalPage) {
    for (ArticleListItem item : (Collection<ArticleListItem>) moreItems) {
      addClippedCode(item.getArticleCode());
    }
    super.appendItems(moreItems, totalPage);
  }

  public void bindItem(ViewHolder holder, int position) {
    ArticleListItem listItem = (ArticleListItem) getItem(position);
    if (getItemViewType(position) == 1) {
      // The position is read at click time through getAdapterPosition, not captured from the bind
      // position, so it stays current after items shift.
      holder.itemView.setOnClickListener(view -> onItemClicked(listItem, holder, view));
    }
    bindClipItem(listItem, holder);
  }

  private void onItemClicked(ArticleListItem listItem, ViewHolder holder, View view) {
    itemClickListener.onItemClick(listItem, holder.getAdapterPosition());
  }

  private void bindClipItem(ArticleListItem listItem, ViewHolder holder) {
    holder.title.setText(listItem.getTitle());
    holder.pr.setVisibility(listItem.isAd() || listItem.isPickup() ? View.VISIBLE : View.GONE);
    // Because rows are recycled, both the checked state and the listener are reset on every bind
    // so that an old item is not left attached.
    holder.clip.setChecked(isClipped(listItem.getArticleCode()));
    holder.clip.setOnClickListener(view->onClipToggled(listItem, view));
    // An empty or null source name writes an empty string, so a recycled row does not keep the
    // previous author.
    if (!TextUtils.isEmpty(listItem.getSourceName())) {
      holder.author.setText(listItem.getSourceName());
    } else {
      holder.author.setText("");
    }
    loadThumb(holder.thumb, listItem);
  }

  private void onClipToggled(ArticleListItem listItem, View view) {
    ArticleListClipView clip = (ArticleListClipView) view;
    String articleCode = listItem.getArticleCode();
    if (clip.isChecked()) {
      addClippedCode(articleCode);
      clipListener.onClipped(listItem);
    } else {
      removeClippedCode(articleCode);
      clipListener.onUnclipped(listItem);
    }
  }

  private void loadThumb(ImageView thumb, ArticleListItem listItem) {
    RequestCreator request;
    // With no thumbnail URL, the no-image drawable itself is loaded. Otherwise the same drawable
    // serves as the placeholder while the URL loads.
    if (TextUtils.isEmpty(listItem.getThumb())) {
      request = Picasso.get().load(R.drawable.noimg_thumb);
    } else {
      request = Picasso.get()
          .load(listItem.getThumb())
          .placeholder(R.drawable.noimg_thumb);
    }
    // Both branches are center-cropped and resized to the list thumbnail dimensions before being
    // put into the ImageView.
    request
        .centerCrop()
        .resizeDimen(R.dimen.article_list_thumb_width, R.dimen.article_list_thumb_height)
        .into(thumb);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.article_list_thumb) ImageView thumb;
    @BindView(R.id.article_list_title) TextView title;
    @BindView(R.id.article_list_author) TextView author;
    @BindView(R.id.article_list_pr) TextView pr;
    @BindView(R.id.article_list_clip) ArticleListClipView clip;

    private ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
