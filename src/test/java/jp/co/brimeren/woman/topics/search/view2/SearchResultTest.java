/*
 * Opens SearchResultActivity for a query and checks its article list: row titles and clip state,
 * clipping from a row, opening an article, loading another page on scroll, and the empty result. A
 * clip is stored through ClipRepository before the screen opens, so the first row must already
 * show as checked. The later clip tap is checked back through the same repository.
 */
package jp.co.brimeren.woman.topics.search.view2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.clip.ClipRepository;
import app.clip.ClipRepositoryFactory;
import java.time.Duration;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchResultTest extends ServerTest {
  /**
   * Every screen is opened through this helper, so providers are installed before the activity is
   * built and settle runs before any assertion.
   */
  private static SearchResultActivity search(String query) throws Exception {
    TestHost.installProviders();
    SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
        SearchResultActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), query)).setup().get();
    TestHost.settle();
    return activity;
  }

  @Test
  public void listsTheMatchesPagedWithTheirClipsAndOpensThem() throws Exception {
    ClipRepository clips = ClipRepositoryFactory.newInstance(new DatabaseProvider(RuntimeEnvironment.getApplication()));
    clips.insertClip("a012", "Joshitopi_mama_items").blockingGet();
    // The first page holds 20 rows, led by article a012, which was clipped just above.
    SearchResultActivity activity = search("。");

    RecyclerView list = activity.findViewById(R.id.recyclerView);
    assertEquals(20, list.getAdapter().getItemCount());
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("おむつ替えが楽になる便利グッズ", ((TextView) first.findViewById(R.id.article_list_title)).getText().toString());
    assertTrue(((Checkable) first.findViewById(R.id.article_list_clip)).isChecked());
    // The second row is article a011; tapping its clip control must store a clip, which is read
    // through isClipped after settle.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.article_list_clip).performClick();
    TestHost.settle();
    assertTrue(clips.isClipped("a011").blockingGet());

    first.performClick();
    assertEquals("a012", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_ARTICLE_CODE"));

    // A very large scroll reaches the end of the list, and the main looper is idled for three
    // seconds so the smooth scroll can run. The count rising from 20 to 21 shows that one more row
    // was appended.
    list.smoothScrollBy(0, 100000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    TestHost.settle();
    assertEquals(21, list.getAdapter().getItemCount());
  }

  @Test
  public void noMatchLeavesAnEmptyListAndNoError() throws Exception {
    SearchResultActivity activity = search("該当なし");
    // An empty result must not be treated as a failure: the list is empty and the api_error view
    // stays GONE.
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    assertEquals(View.GONE, activity.findViewById(R.id.api_error).getVisibility());
  }
}
