/*
 * Robolectric tests of the category pager's lists inside HomeActivity, run against the ServerTest
 * server. The tall h1200dp screen lays out more rows, so findViewHolderForAdapterPosition can
 * reach them. The tests cover the food list with an unfilled ad slot and clipping, the ranking and
 * completed-comics tabs opening article and series screens, and the error view shown while the
 * server is down and cleared by a refresh. Tabs are switched, and the shown page is read, through
 * CategoryPagerTest's helpers.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.clip.ClipRepositoryFactory;
import com.socdm.d.adgeneration.ADG;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.clip.model.Clip;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.list.adapter.ArticleListAdItemAdapter;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CategoryListsTest extends ServerTest {
  /**
   * Builds and settles HomeActivity, then drops the activities it started at launch. Each
   * getNextStartedActivity below then sees only what a click started.
   */
  private static HomeActivity home() throws Exception {
    TestHost.installProviders();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    shadowOf(activity).clearNextStartedActivities();
    return activity;
  }

  /**
   * Casts the found view, so id must name a TextView inside row.
   */
  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void categoryListLeavesItsAdSlotEmptyClipsIntoTheClipStoreAndOpensTheArticle() throws Exception {
    HomeActivity activity = home();
    // Clears the recorded location ids, so only requests made by the food list are checked.
    ADG.locationIds.clear();
    CategoryPagerTest.tapTab(activity, "フード");
    RecyclerView list = ((ArticleListFragment) CategoryPagerTest.shownPage(activity)).mArticleList;
    assertEquals(5 + 1, list.getAdapter().getItemCount()); // the slot at 4 stays empty: the ads stand-in fills none
    assertTrue(list.findViewHolderForAdapterPosition(4) instanceof ArticleListAdItemAdapter.NormalEmptyItemViewHolder);
    // At least one request must have been made, and each location id must be one of list-square-1
    // to list-square-5.
    assertTrue(!ADG.locationIds.isEmpty() && ADG.locationIds.stream().allMatch(id -> id.matches("list-square-[1-5]"))); // asked AdGeneration, no fill
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    // The clip button stores the article in the clip repository. The test settles so the write
    // finishes before it is read back.
    first.findViewById(R.id.article_list_clip).performClick();
    TestHost.settle();
    // selectClipPage(1) reads the first page of stored clips. Only one clip exists, so it is the
    // one just added.
    Clip clip = ClipRepositoryFactory.newInstance(new DatabaseProvider(RuntimeEnvironment.getApplication())).selectClipPage(1).blockingFirst();
    assertEquals("Joshitopi_food", clip.getExpubPackage());
    // The row click must open the article whose code matches the stored clip.
    first.performClick();
    assertEquals(clip.getArticleCode(), shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_ARTICLE_CODE"));
  }

  @Test
  public void rankingOpensTheArticleAndTheCompletedComicsTheirSeries() throws Exception {
    HomeActivity activity = home();
    CategoryPagerTest.tapTab(activity, "ランキング");
    View top = ((RankingFragment) CategoryPagerTest.shownPage(activity)).mArticleList.findViewHolderForAdapterPosition(0).itemView;
    // The top row shows rank 1 and the category name of its article.
    assertEquals("1", text(top, R.id.article_list_ranking));
    assertEquals("フード", text(top, R.id.article_list_category));
    top.performClick();
    assertEquals("a019", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_ARTICLE_CODE")); // the most viewed

    CategoryPagerTest.tapTab(activity, "完結コミック");
    RecyclerView completed = ((SeriesListFragment) CategoryPagerTest.shownPage(activity)).recyclerView;
    // The server's data holds a single completed series.
    assertEquals(1, completed.getAdapter().getItemCount());
    completed.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("s002", shadowOf(activity).getNextStartedActivity().getStringExtra("SERIES_ID"));
  }

  @Test
  public void listsShowTheErrorViewWhileTheServerIsDownAndRefreshFillsThemWhenItIsBack() throws Exception {
    // Stopped before the activity is built, so every first load fails.
    server.stop();
    HomeActivity activity = home();
    View error = activity.findViewById(R.id.api_error);
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(activity.getString(R.string.api_error_message), text(error, R.id.api_error_message));
    server.restart();
    // SwipeRefreshLayout keeps its listener in the private mListener field. It is read by
    // reflection and called directly, which runs the same reload as a pull gesture without
    // simulating the swipe.
    TimelineFragment timeline = (TimelineFragment) CategoryPagerTest.shownPage(activity);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(timeline.swipeRefresh, "mListener")).onRefresh();
    TestHost.settle();
    assertEquals(View.GONE, error.getVisibility());
    assertEquals(21 + 4, timeline.list.getAdapter().getItemCount()); // 20 articles and the strip, 4 ad slots
  }
}
