/*
 * Robolectric tests of the timeline page that HomeActivity shows first, on a tall h1200dp screen
 * against the ServerTest server. The timeline mixes articles with a solsarel banner, a strip of
 * followed and recommended series, and ad slots. The tests check paging on scroll, where banner
 * and strip taps lead, the strip for a user who follows nothing, genre filtering, and how a clip
 * posted on EventBus while the screen is stopped shows on return. Each test seeds its state before
 * building the activity: the stored UserID, the server's follows map, profiles and genre
 * selections.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ProfileRepository;
import genre.cache.GenreRepository;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.clip.model.ClipEvent;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.list.adapter.TimelineAdapter;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerTest;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TimelineTest extends ServerTest {
  /**
   * Settles pending work, then returns the list of the page the pager shows. The cast fails unless
   * that page is a TimelineFragment.
   */
  private static RecyclerView timeline(HomeActivity activity) throws Exception {
    TestHost.settle();
    return ((TimelineFragment) CategoryPagerTest.shownPage(activity)).list;
  }

  @Test
  public void feedPagesOnScrollAndItsBannerAndStripOpenTheirScreens() throws Exception {
    TestHost.installProviders();
    Context app = RuntimeEnvironment.getApplication();
    // The UserID preference makes the app act as u1, whose follows the server holds.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("UserID", "u1").commit();
    server.follows.put("u1", new LinkedHashSet<>(Arrays.asList("s003")));
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(app));
    // Self and partner profiles are stored before launch, and the test expects the solsarel banner
    // at position 1.
    profiles.saveSelf(new LocalDate(1990, 1, 2), Gender.FEMALE, Prefecture.TOKYO).blockingGet();
    profiles.savePartner(new LocalDate(1988, 3, 4), Gender.MALE).blockingGet();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    RecyclerView list = timeline(activity);
    assertTrue(list.findViewHolderForAdapterPosition(1) instanceof TimelineAdapter.SolsarelBannerViewHolder);
    assertEquals(22 + 4, list.getAdapter().getItemCount()); // 20 articles, banner, strip; ad slots at 4, 10, 16, 22

    // Position 2 holds the strip, a RecyclerView nested in the row.
    RecyclerView strip = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.story_recycle);
    assertEquals(3, strip.getAdapter().getItemCount()); // the followed s003, then the recommended s001, s002
    shadowOf(activity).clearNextStartedActivities();
    strip.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("s003", shadowOf(activity).getNextStartedActivity().getStringExtra("SERIES_ID"));
    // show_all must open favourites at page 1. getIntExtra falls back to 0 if the extra is
    // missing, which would fail the check.
    list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.show_all).performClick();
    assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra(HomeActivity.EXTRA_DESTINATION_FAVORITED_PAGE, 0));

    // Scrolling to 25, the last of 26 rows, loads page 2. After settling, the count grows by one
    // article to 27.
    list.scrollToPosition(25);
    TestHost.settle();
    assertEquals(23 + 4, list.getAdapter().getItemCount()); // page 2: the 21st article
    // Scrolls back so the banner is bound again before it is clicked. The click must swap
    // home_container to HomeFragment.
    list.scrollToPosition(1);
    TestHost.settle();
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    TestHost.settle();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
  }

  @Test
  public void stripOfAKnownUserWhoFollowsNothingShowsTheRecommendedSeries() throws Exception {
    TestHost.installProviders();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserID", "u2").commit();
    // An empty follow set: u2 is known to the server but follows nothing.
    server.follows.put("u2", new LinkedHashSet<>());
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    timeline(activity);
    assertEquals("おすすめの連載", ((TextView) activity.findViewById(R.id.follow_title)).getText().toString());
    assertEquals(2, ((RecyclerView) activity.findViewById(R.id.story_recycle)).getAdapter().getItemCount()); // s001, s002
  }

  @Test
  public void feedHoldsTheSelectedGenresAndAClipFromTheArticleScreenMarksItsRowOnReturn() throws Exception {
    TestHost.installProviders();
    // The repository gets empty string arrays; only the saved selection matters here.
    new GenreRepository(new String[0], new String[0], new DatabaseProvider(RuntimeEnvironment.getApplication()))
        .saveSelections(Collections.singleton("Joshitopi_mama_items")).blockingAwait();
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    RecyclerView list = timeline(home.get());
    assertEquals(2 + 1, list.getAdapter().getItemCount()); // a012 and a011 of that genre, and the strip
    // The activity is paused and stopped before the event is posted, then restarted and resumed.
    // After settling, row 0 (a012) must show its clip toggle checked.
    home.pause().stop();
    EventBus.getDefault().post(new ClipEvent("a012", "Joshitopi_mama_items")); // the article screen's clip (app's bus)
    home.restart().resume();
    TestHost.settle();
    assertTrue(((Checkable) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_list_clip)).isChecked());
  }

  @Test
  public void feedOfASelectedGenreWithNoArticlesStillShowsTheStrip() throws Exception {
    TestHost.installProviders();
    new GenreRepository(new String[0], new String[0], new DatabaseProvider(RuntimeEnvironment.getApplication()))
        .saveSelections(Collections.singleton("gourmet")).blockingAwait(); // no article has that genre
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    RecyclerView list = timeline(activity);
    assertEquals(1, list.getAdapter().getItemCount()); // the strip alone
    // An empty genre must not be shown as an API error.
    assertEquals(View.GONE, activity.findViewById(R.id.api_error).getVisibility());
  }
}
