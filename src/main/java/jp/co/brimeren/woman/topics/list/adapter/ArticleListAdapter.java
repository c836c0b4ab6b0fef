/*
 * Holds the article rows for a RecyclerView adapter, along with a set of clipped article codes
 * that subclasses query while binding. setItems replaces the whole list and releases the old items
 * first, while appendItems only grows it. The clip-code methods change the set but send no change
 * notification, so callers must refresh the affected rows themselves.
 */
package jp.co.brimeren.woman.topics.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

public abstract class ArticleListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

  private List<ArticleListItem> items = new ArrayList<>();
  private HashSet<String> clippedCodes = new HashSet<>();

  public void setItems(Collection<ArticleListItem> newItems) {
    // Runs over the old items before clear() drops them, so each outgoing item is released while
    // the list still holds it.
    releaseItems();
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  public void appendItems(Collection<ArticleListItem> newItems, int startPosition) {
    items.addAll(newItems);
    notifyItemRangeChanged(startPosition, items.size());
  }

  public void releaseItems() {
    for (ArticleListItem item : items) {
      item.release();
    }
  }

  /**
   * The lookup is by exact string. A code added twice is stored once, so a single
   * removeClippedCode call clears it.
   */
  protected boolean isClipped(String targetCode) {
    return clippedCodes.contains(targetCode);
  }

  public void addClippedCode(String target) {
    clippedCodes.add(target);
  }

  public void addClippedCodes(Collection<String> targets) {
    clippedCodes.addAll(targets);
  }

  public void removeClippedCode(String target) {
    clippedCodes.remove(target);
  }

  protected ArticleListItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
