/*
 * Opens SeriesActivity for series s001 and checks its title and three rows, following and
 * unfollowing as recorded by the test server per user id, and that a row opens its article. The
 * user id is written to default shared preferences under "UserID", and the server's follow set for
 * that user starts empty. Each click's effect can therefore be read as the exact content of that
 * set.
 */
package jp.co.brimeren.woman.topics.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import java.util.LinkedHashSet;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest extends ServerTest {
  private static SeriesActivity open(String seriesId) throws Exception {
    SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class,
        SeriesActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), seriesId)).setup().get();
    TestHost.settle();
    return activity;
  }

  @Test
  public void showsTheSeriesFollowsAndUnfollowsOnTheServerAndOpensAnArticle() throws Exception {
    TestHost.installProviders();
    // Starting from an empty set makes the singleton and isEmpty checks below exact.
    server.follows.put("fan", new LinkedHashSet<>());
    // commit writes synchronously, so the id is stored before the activity is built.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserID", "fan").commit();
    SeriesActivity series = open("s001");

    assertEquals("ママの毎日コミック", series.titleText.getText().toString());
    RecyclerView list = series.findViewById(R.id.recycler_view);
    assertEquals(3, list.getAdapter().getItemCount());
    series.followButton.performClick();
    TestHost.settle();
    assertEquals(Collections.singleton("s001"), server.follows.get("fan"));

    // A freshly opened screen must show the same button text as the one that just followed, so the
    // follow state does not live only in the first screen. Clicking it again unfollows on the
    // server.
    SeriesActivity reopened = open("s001");
    assertEquals(series.followButton.getText(), reopened.followButton.getText());
    reopened.followButton.performClick();
    TestHost.settle();
    assertTrue(server.follows.get("fan").isEmpty());

    // The first row of the original list is article a015.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent article = shadowOf(series).getNextStartedActivity();
    assertEquals("a015", article.getStringExtra("EXTRA_ARTICLE_CODE"));
  }
}
