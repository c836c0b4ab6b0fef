/*
 * Checks the follow list on the favorites tab. The server's follows map holds the user's series,
 * and preferences hold the user id and read codes. The list shows one row per followed series with
 * an unread badge. Its follow button unfollows on the server, and following from a series page
 * reloads the list. With no follows, an empty state leads to the category tab.
 */
package jp.co.brimeren.woman.topics.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowSeriesTest extends ServerTest {
  /** Opens the follow page for a user who follows the given series and has read the given articles. */
  private static HomeActivity openFollows(String user, String[] series, String... read) throws Exception {
    // A LinkedHashSet keeps the given order, which the row positions below rely on.
    server.follows.put(user, new LinkedHashSet<>(Arrays.asList(series)));
    // commit writes synchronously, so the values are in place before the home screen reads them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("UserID", user).putStringSet("readArticleCodes", new HashSet<>(Arrays.asList(read))).commit();
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
        HomeActivity.createFavoritesIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    TestHost.settle();
    return home;
  }

  /**
   * Returns the row's view; a position that is not laid out has no holder, and this then throws.
   */
  private static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void listsTheFollowedSeriesWithTheUnreadBadgeUnfollowsAndReloadsOnAFollow() throws Exception {
    HomeActivity home = openFollows("reader", new String[] {"s001", "s002"}, "a015");

    RecyclerView list = home.findViewById(R.id.recycler_view);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("ママの毎日コミック", ((TextView) row(list, 0).findViewById(R.id.seriestitle)).getText().toString());
    // For this reader the first row shows no unread badge while the second does.
    assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.read_more).getVisibility());
    assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.read_more).getVisibility());
    // Tapping the second row's follow button unfollows s002, leaving only s001 on the server.
    row(list, 1).findViewById(R.id.article_list_clip).performClick();
    TestHost.settle();
    assertEquals(Collections.singleton("s001"), server.follows.get("reader"));

    // Following on a series page signals the list to reload.
    SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class,
        SeriesActivity.IntentFactory.createIntent(home, "s003")).setup().get();
    TestHost.settle();
    series.followButton.performClick();
    TestHost.settle();
    // After the reload the new series fills row 1, following s001.
    assertEquals("週末ごはん", ((TextView) row(list, 1).findViewById(R.id.seriestitle)).getText().toString());
  }

  @Test
  public void withoutFollowsTheEmptyStateLeadsToTheCategoryTab() throws Exception {
    // No series followed and no articles read.
    HomeActivity home = openFollows("newcomer", new String[0]);

    View empty = home.findViewById(R.id.no_follow);
    assertEquals(View.VISIBLE, empty.getVisibility());
    // Cleared so the next started activity is the one the click launches.
    shadowOf(home).clearNextStartedActivities();
    empty.performClick();
    // The click opens the home screen aimed at the COMICESSAY category.
    assertEquals(ListCategory.COMICESSAY.name(),
        shadowOf(home).getNextStartedActivity().getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY));
  }
}
