/*
 * Drives the search tab of HomeActivity under Robolectric. After selecting the tab through the
 * BottomBar, it checks that the keyword buttons, a category button, series rows and the query box
 * each start the expected activity with the expected extra. Started Intents are taken one at a
 * time from the shadow's queue, which is cleared first so Intents from launching home are not
 * mistaken for a click's result.
 */
package jp.co.brimeren.woman.topics.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.roughike.bottombar.BottomBar;
import java.util.List;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {
  @Test
  public void searchTabOffersKeywordsCategoriesAndSeries() throws Exception {
    // Providers are installed before buildActivity, so they are in place when setup runs the
    // activity's lifecycle.
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    ((BottomBar) home.findViewById(R.id.bottomBar)).selectTabWithId(R.id.bottombar_search);
    TestHost.settle();
    ShadowActivity shadow = shadowOf(home);
    // From here on, each getNextStartedActivity returns only what the click just before it
    // started.
    shadow.clearNextStartedActivities();

    RecyclerView keywords = home.findViewById(R.id.view_search_keyword).findViewById(R.id.recyclerView);
    assertEquals(5, keywords.getAdapter().getItemCount());
    // Clicking the first keyword's button must start the result screen with that keyword as
    // QUERY_TEXT.
    keywords.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
    assertEquals("スキンケア", shadow.getNextStartedActivity().getStringExtra("QUERY_TEXT"));

    home.findViewById(R.id.comicEssayCategory).performClick();
    Intent category = shadow.getNextStartedActivity();
    assertEquals(ListCategory.COMICESSAY.name(), category.getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY));
    // The events list holds name/bundle pairs in logging order, and its last entry must be the
    // category-tap event from the click above.
    List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(home).events;
    assertEquals("search_top_category_tap", events.get(events.size() - 1).first);

    RecyclerView series = home.findViewById(R.id.view_search_series).findViewById(R.id.recyclerView);
    assertEquals(2, series.getAdapter().getItemCount());
    series.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("s001", shadow.getNextStartedActivity().getStringExtra("SERIES_ID"));

    SearchView query = home.findViewById(R.id.searchView);
    // Submitting an empty query starts nothing, so the queue stays empty and null comes back. A
    // non-empty query is passed through unchanged.
    query.setQuery("", true);
    assertNull(shadow.getNextStartedActivity());
    query.setQuery("お弁当", true);
    assertEquals("お弁当", shadow.getNextStartedActivity().getStringExtra("QUERY_TEXT"));
  }
}
