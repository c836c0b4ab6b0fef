/*
 * Robolectric tests for the article list adapters. ArticleListItemAdapter must pick a row layout
 * by position and bind its views, and ArticleListAdItemAdapter must insert ad slots so that
 * positions after a slot still land on the right article. Holders are made with onCreateViewHolder
 * and onBindViewHolder on a plain FrameLayout, with no RecyclerView, so the layout depends only on
 * getItemViewType(position).
 */
package jp.co.brimeren.woman.topics.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.articlelist.scroll.SelectionListener;

import java.util.ArrayList;
import java.util.List;

import jp.co.brimeren.woman.topics.TestHost;
import kotlin.Unit;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListItemAdapterTest {
  /**
   * A listener that ignores clip add and remove, so clip toggles in the rows have no effect here.
   */
  private static final SelectionListener<ArticleListItem> NO_CLIPS = new SelectionListener<ArticleListItem>() {
    @Override public void onItemAdded(ArticleListItem item) { }
    @Override public void onItemRemoved(ArticleListItem item) { }
  };

  @Test
  public void rowsTakeTheirLayoutByPositionWithTheirViewsBound() {
    // Rows are inflated in the themed activity's context, as in the app.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // The empty lambda is the row-click handler; no click is made.
    ArticleListItemAdapter adapter = new ArticleListItemAdapter(context, (item, position) -> { }, NO_CLIPS);
    FrameLayout parent = new FrameLayout(context);

    // Positions 0, 12 and 6 hit three layouts: the big first row, a big row and a normal row. The
    // casts below throw ClassCastException if getItemViewType maps any of them to another holder.
    RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
    RecyclerView.ViewHolder big = adapter.onCreateViewHolder(parent, adapter.getItemViewType(12));
    RecyclerView.ViewHolder normal = adapter.onCreateViewHolder(parent, adapter.getItemViewType(6));

    assertEquals(R.id.article_list_clip, ((ArticleListItemAdapter.BigFirstItemViewHolder) first).clip.getId());
    assertEquals(R.id.article_list_author, ((ArticleListItemAdapter.BigItemViewHolder) big).author.getId());
    assertEquals(R.id.article_list_thumb, ((ArticleListItemAdapter.NormalItemViewHolder) normal).thumb.getId());
    // The identity check (==) proves the holder keeps the very view inside its item view, not just
    // another view with the same id.
    assertTrue(normal.itemView.findViewById(R.id.article_list_title) == ((ArticleListItemAdapter.NormalItemViewHolder) normal).title);
  }

  @Test
  public void rowsAfterAnAdSlotShowTheArticlesThatFollowIt() throws Exception {
    TestHost.installProviders();
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    List<ArticleListItem> articles = new ArrayList<>();
    // Twelve articles titled A0 to A11, with the other fields empty or zero.
    for (int i = 0; i < 12; i++) {
      articles.add(new ArticleListItem("a" + i, "pkg", "A" + i, new ArrayList<>(), new ArrayList<>(), "0", 0, "", "", 0));
    }
    // The last lambda answers each ad request with Unit and loads nothing, so every slot stays an
    // empty holder.
    ArticleListAdItemAdapter adapter = new ArticleListAdItemAdapter(context, (item, position) -> { }, NO_CLIPS, (type, index) -> Unit.INSTANCE);
    adapter.setItems(articles);
    FrameLayout parent = new FrameLayout(context);

    assertEquals(12 + 2, adapter.getItemCount()); // ad slots at 4 and 10, left empty while no ad is loaded
    // Position 10 is the second ad slot.
    assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(10)) instanceof ArticleListAdItemAdapter.NormalEmptyItemViewHolder);
    // Position 5 comes right after the slot at 4, so it maps back to article 5 − 1 = 4, titled A4.
    RecyclerView.ViewHolder big = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5));
    adapter.onBindViewHolder(big, 5);
    assertEquals("A4", ((ArticleListItemAdapter.BigItemViewHolder) big).title.getText().toString());
    // Position 13 is the last of 14 rows. Two slots (4 and 10) come before it, so it shows article
    // 13 − 2 = 11, titled A11. The casts show that the ad adapter reuses ArticleListItemAdapter's
    // holder types.
    RecyclerView.ViewHolder last = adapter.onCreateViewHolder(parent, adapter.getItemViewType(13));
    adapter.onBindViewHolder(last, 13);
    assertEquals("A11", ((ArticleListItemAdapter.NormalItemViewHolder) last).title.getText().toString());
  }
}
