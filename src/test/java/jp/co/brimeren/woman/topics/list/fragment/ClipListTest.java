/*
 * Robolectric tests of the clip list that HomeActivity shows when opened with
 * createFavoritesIntent at page 0, backed by the clip repository in the app database. One test
 * seeds two clips, then checks the row order, opening an article and unclipping. The other checks
 * the empty view when nothing is clipped.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.clip.ClipRepository;
import app.clip.ClipRepositoryFactory;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipListTest extends ServerTest {
  /**
   * Opens HomeActivity directly on favourites page 0 and settles, so the clip query has filled the
   * list.
   */
  private static HomeActivity openClips() throws Exception {
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
        HomeActivity.createFavoritesIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    TestHost.settle();
    return home;
  }

  @Test
  public void listsClippedArticlesNewestFirstOpensAndUnclipsThem() throws Exception {
    // Clips are inserted before the activity opens, so the list's first query already sees them.
    // blockingGet waits for each insert.
    ClipRepository clips = ClipRepositoryFactory.newInstance(new DatabaseProvider(RuntimeEnvironment.getApplication()));
    clips.insertClip("a003", "Joshitopi_beauty").blockingGet();
    // a010 is inserted after a003, so newest-first puts it at position 0. Its title comes from the
    // server's article data.
    clips.insertClip("a010", "Joshitopi_child").blockingGet();
    HomeActivity home = openClips();

    RecyclerView list = home.findViewById(R.id.clip_list);
    assertEquals(2, list.getAdapter().getItemCount());
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("子どもと楽しむ雨の日の遊び", ((TextView) first.findViewById(R.id.article_list_title)).getText().toString());
    // With clips present, no_clip is INVISIBLE rather than GONE.
    assertEquals(View.INVISIBLE, home.findViewById(R.id.no_clip).getVisibility());

    // Clears launch-time activities, so the next one recorded is the article screen.
    shadowOf(home).clearNextStartedActivities();
    first.performClick();
    assertEquals("a010", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_ARTICLE_CODE"));

    // Tapping the clip toggle on a clipped row removes the clip. The test settles so the delete
    // runs before isClipped is checked.
    first.findViewById(R.id.article_list_clip).performClick();
    TestHost.settle();
    assertFalse(clips.isClipped("a010").blockingGet());
  }

  @Test
  public void showsTheEmptyViewWithoutClips() throws Exception {
    HomeActivity home = openClips();
    assertEquals(View.VISIBLE, home.findViewById(R.id.no_clip).getVisibility());
  }
}
