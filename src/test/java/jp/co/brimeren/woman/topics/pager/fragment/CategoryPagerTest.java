/*
 * Drives the home screen's category pager and offers helpers that other tests share. shownPage
 * finds the page fragment currently marked menu-visible. tapTab finds a tab by title, scrolls the
 * tab strip to it and clicks it. pageSettled steps frames until the pager scroll ends. The tests
 * check the page type after a swipe and after tab taps, check the logo's web link, and check that
 * a category intent opens its page.
 */
package jp.co.brimeren.woman.topics.pager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.list.fragment.ArticleListFragment;
import jp.co.brimeren.woman.topics.list.fragment.RankingFragment;
import jp.co.brimeren.woman.topics.list.fragment.SeriesListFragment;
import jp.co.brimeren.woman.topics.list.fragment.TimelineFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryPagerTest extends ServerTest {
  /** The page the category pager shows (the pager marks only its shown page menu-visible). */
  public static Fragment shownPage(HomeActivity activity) {
    // The pager's fragment sits in home_container, and its pages are child fragments.
    Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    for (Fragment page : pager.getChildFragmentManager().getFragments()) {
      if (page.isMenuVisible()) return page;
    }
    // Null when no page is marked visible.
    return null;
  }

  /** Scrolls the tab strip to the nearest tab of that name and taps it. */
  public static void tapTab(HomeActivity activity, String name) throws Exception {
    ViewPager pager = activity.findViewById(R.id.list_viewpager);
    RecyclerView tabs = activity.findViewById(R.id.category_tab);
    // The search starts five pages before the current one and walks forward, so it finds the first
    // page of that title from there on; from page 100 it starts at 95.
    int tab = pager.getCurrentItem() - 5;
    while (!name.equals(pager.getAdapter().getPageTitle(tab))) tab++;
    // The tab's view holder exists only once the strip has scrolled it into view and the looper
    // has run.
    tabs.scrollToPosition(tab);
    TestHost.settle();
    tabs.findViewHolderForAdapterPosition(tab).itemView.performClick();
    pageSettled(activity);
  }

  /** Runs the frames (the pager scrolls on each drawn frame) until the page scroll has ended. */
  public static void pageSettled(HomeActivity activity) throws Exception {
    ViewPager pager = activity.findViewById(R.id.list_viewpager);
    // 60 frames of 16 ms are about 960 ms of clock time.
    for (int frame = 0; frame < 60; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      // Each call advances the pager's scroller by the time that has passed.
      pager.computeScroll();
    }
    TestHost.settle();
  }

  @Test
  public void tabsOpenTheirKindOfPageBySwipeAndTapAndTheLogoOpensTheWebPage() throws Exception {
    // Installs the content providers that the home screen queries.
    TestHost.installProviders();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    ViewPager pager = activity.findViewById(R.id.list_viewpager);
    // The first page shown is the timeline.
    assertTrue(shownPage(activity) instanceof TimelineFragment);

    pager.beginFakeDrag(); // a swipe to the left page, which loops round to the last category
    // Dragging right by 80% of the width passes the threshold to go back one page.
    pager.fakeDragBy(pager.getWidth() * 0.8f);
    pager.endFakeDrag();
    pageSettled(activity);
    // Going back from the first page lands on the last category.
    assertEquals("完結コミック", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    assertTrue(shownPage(activity) instanceof SeriesListFragment);
    tapTab(activity, "子育て");
    assertTrue(shownPage(activity) instanceof ArticleListFragment);
    tapTab(activity, "ランキング");
    assertTrue(shownPage(activity) instanceof RankingFragment);

    // Clears earlier starts so the next one read is the logo's.
    shadowOf(activity).clearNextStartedActivities();
    activity.findViewById(R.id.toolbar_title_logo).performClick();
    TestHost.settle(); // ButterKnife's click debouncing takes clicks again once the looper has run
    Intent web = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, web.getAction());
    // The logo opens this web page.
    assertEquals("https://topics.example/baby/", web.getDataString());
  }

  @Test
  public void categoryIntentOpensItsPage() throws Exception {
    TestHost.installProviders();
    // Builds the intent for the FOOD category, which should open the pager on that page.
    Intent food = HomeActivity.createCategoryIntent(RuntimeEnvironment.getApplication(), ListCategory.FOOD);
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, food).setup().get();
    TestHost.settle();
    ViewPager pager = activity.findViewById(R.id.list_viewpager);
    assertEquals("フード", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
  }
}
