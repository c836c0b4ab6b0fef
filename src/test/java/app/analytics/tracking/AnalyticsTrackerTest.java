/*
 * Drives real screens under Robolectric and checks what reaches both Google Analytics and
 * Firebase. Opening an article, clipping it, switching the home pager to a category tab and
 * tapping a list row each leave a screen view or hits and events. The helpers read the newest
 * tracker's hit maps and the latest Firebase event of a given name.
 */
package app.analytics.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import java.util.Map;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest extends ServerTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Hits come from the most recently created tracker; each hit is a map of measurement keys, such
   * as &t for the hit type, &cd for the screen, and &ec, &ea and &el for category, action and
   * label.
   */
  private List<Map<String, String>> gaHits() {
    List<com.google.android.gms.analytics.Tracker> trackers = GoogleAnalytics.getInstance(app).trackers;
    return trackers.get(trackers.size() - 1).hits;
  }

  /**
   * reduce((a, b) -> b) keeps the last matching event; get() throws if no event of that name was
   * logged, which fails the test.
   */
  private Bundle lastFirebaseEvent(String name) {
    return FirebaseAnalytics.getInstance(app).events.stream()
        .filter(e -> e.first.equals(name)).reduce((a, b) -> b).get().second;
  }

  @Test
  public void articleScreenViewAndClipReachGoogleAnalyticsAndFirebase() throws Exception {
    ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
        ArticleActivity.newIntent(app, "a001", "Joshitopi_love")).setup().get();
    TestHost.settle();
    // The expub package Joshitopi_love shows up in the Firebase screen name only as its love
    // suffix.
    assertEquals("article_detail_love", FirebaseAnalytics.getInstance(app).currentScreen);
    assertTrue(gaHits().stream().anyMatch(h -> "screenview".equals(h.get("&t")) && "記事詳細-a001".equals(h.get("&cd"))));

    activity.findViewById(R.id.article_clip).performClick();
    TestHost.settle();
    // The clip tap leaves its GA event as the newest hit, with category, action and label read
    // from the &ec, &ea and &el keys.
    Map<String, String> clip = gaHits().get(gaHits().size() - 1);
    assertEquals("記事詳細/クリップ/a001", clip.get("&ec") + "/" + clip.get("&ea") + "/" + clip.get("&el"));
    // One clip tap logs two Firebase events: the one named クリップ, tagged with item_category
    // article, and article_detail_favorite, which carries the article code and the love category.
    assertEquals("article", lastFirebaseEvent("クリップ").getString("item_category"));
    assertEquals("a001", lastFirebaseEvent("article_detail_favorite").getString("item_id"));
    assertEquals("love", lastFirebaseEvent("article_detail_favorite").getString("item_category"));
  }

  @Test
  public void categoryPageAndListTapAreTrackedUnderTheirCategory() throws Exception {
    // Providers are installed before HomeActivity is built so that the home screen can load its
    // categories.
    TestHost.installProviders();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    // Switching the pager to the フード tab sets the Firebase screen to top_food, sends the GA screen
    // フード一覧 and logs a swipe event that names the tab.
    CategoryPagerTest.tapTab(activity, "フード");
    assertEquals("top_food", FirebaseAnalytics.getInstance(app).currentScreen);
    assertEquals("フード一覧", gaHits().get(gaHits().size() - 1).get("&cd"));
    assertEquals("フード", lastFirebaseEvent("top_navi_list_swipe").getString("navi_tab_title"));

    RecyclerView list = CategoryPagerTest.shownPage(activity).getView().findViewById(R.id.article_list);
    // The tap on the first row (position 0) is sent as GA label 0, as select_content item_id 0,
    // and as the int index 0 of the category's pickup event.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Map<String, String> tap = gaHits().get(gaHits().size() - 1);
    assertEquals("フード一覧/タップ/0", tap.get("&ec") + "/" + tap.get("&ea") + "/" + tap.get("&el"));
    Bundle select = lastFirebaseEvent("select_content");
    assertEquals("0/article", select.getString("item_id") + "/" + select.getString("content_type"));
    assertEquals(0, lastFirebaseEvent("top_food_pickup_article_tap").getInt("index"));
  }
}
