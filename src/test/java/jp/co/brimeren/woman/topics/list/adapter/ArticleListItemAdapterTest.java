package jp.co.brimeren.woman.topics.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.articlelist.scroll.SelectionListener;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListItemAdapterTest {

  @Test
  public void rowsTakeTheirLayoutByPositionWithTheirViewsBound() {
    // Rows are inflated in the themed activity's context, as in the app.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    ArticleListItemAdapter adapter = new ArticleListItemAdapter(context, (item, position) -> { },
        new SelectionListener<ArticleListItem>() {
          @Override public void onItemAdded(ArticleListItem item) { }
          @Override public void onItemRemoved(ArticleListItem item) { }
        });
    FrameLayout parent = new FrameLayout(context);

    RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
    RecyclerView.ViewHolder big = adapter.onCreateViewHolder(parent, adapter.getItemViewType(12));
    RecyclerView.ViewHolder normal = adapter.onCreateViewHolder(parent, adapter.getItemViewType(6));

    assertEquals(R.id.article_list_clip, ((ArticleListItemAdapter.BigFirstItemViewHolder) first).clip.getId());
    assertEquals(R.id.article_list_author, ((ArticleListItemAdapter.BigItemViewHolder) big).author.getId());
    assertEquals(R.id.article_list_thumb, ((ArticleListItemAdapter.NormalItemViewHolder) normal).thumb.getId());
    assertTrue(normal.itemView.findViewById(R.id.article_list_title) == ((ArticleListItemAdapter.NormalItemViewHolder) normal).title);
  }
}
