/*
 * Opens the article detail pager at the second of three articles, the way the list does, with the
 * feed served by a local TopicsServer. The shared open() helper builds the intent, lets the pages
 * load, and stops the server. The tests then check the page count, the title bar text, related
 * news, paging with the right button, sharing from the options menu, and opening a related link in
 * the browser.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import java.util.HashMap;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.phone.NewsDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class NewsDetailPagerTest {
  @Test
  public void showsTheArticleWithItsNumberAndRelatedNewsAndPagesToTheNext() throws Exception {
    NewsDetailActivity activity = open();
    ViewPager pager = activity.findViewById(R.id.viewpager);
    // One page for each entry in the newsCursorMap extra.
    assertEquals(3, pager.getAdapter().getCount());
    // the list's second row of three
    TextView title = activity.findViewById(R.id.actionbar_compat_text);
    // The title bar shows the category name and then position plus one over total: position "1"
    // with total "3" gives 2/3.
    assertEquals("恋愛 2/3", title.getText().toString());
    ViewGroup page = (ViewGroup) pager.getChildAt(0);
    assertEquals("初デートで気をつけたい5つのこと", ((TextView) page.findViewById(R.id.title)).getText().toString());
    // Four related rows come from the server for the shown article.
    assertEquals(4, ((ViewGroup) page.findViewById(R.id.related_news_list)).getChildCount());
    // The right button moves from item 1 to item 2, so the counter becomes 3/3.
    activity.findViewById(R.id.actionbar_right_button).performClick();
    assertEquals(2, pager.getCurrentItem());
    assertEquals("恋愛 3/3", title.getText().toString());
  }

  @Test
  public void otherAppsItemSharesTheArticlesTitleAndLink() throws Exception {
    NewsDetailActivity activity = open();
    // Fires the options menu item with id Menu.FIRST + 1; the call returns true only if the
    // activity handled it.
    assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Menu.FIRST + 1, 0));
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The share text is the title, a space, and the article link.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("初デートで気をつけたい5つのこと http"));
  }

  @Test
  public void anHttpsRelatedNewsRowOpensTheBrowser() throws Exception {
    NewsDetailActivity activity = open();
    ViewGroup page = (ViewGroup) ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
    View row = ((ViewGroup) page.findViewById(R.id.related_news_list)).getChildAt(0);
    // Each related row keeps its link in its tag, and this one is https.
    assertTrue(((String) row.getTag()).startsWith("https://"));
    row.performClick();
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    // The browser intent carries exactly the tagged link as its data.
    assertEquals(Uri.parse((String) row.getTag()), browser.getData());
  }

  /** Opens the second of three articles as the list does: its zero-based row as text. */
  private static NewsDetailActivity open() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    HashMap<Integer, HashMap<String, String>> articles = new HashMap<>();
    articles.put(0, article("a002"));
    articles.put(1, article("a001"));
    articles.put(2, article("a003"));
    // The data URI is built from a001, the article at key 1, which matches the position extra "1".
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.buildNewsArticleUri(article("a001")))
        .putExtra("position", "1").putExtra("total", "3").putExtra("categoryKey", "love")
        .putExtra("categoryName", "恋愛").putExtra("newsCursorMap", articles);
    NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    NewsListActivityTest.settle();
    // Stopping here is safe because settle has already loaded the pages the tests read.
    server.stop();
    return activity;
  }

  /**
   * Builds the smallest item map the detail screen needs: code, package, and the related value.
   */
  private static HashMap<String, String> article(String code) {
    HashMap<String, String> article = new HashMap<>();
    article.put("article_code", code);
    article.put("package", "love");
    article.put("related", "1");
    return article;
  }
}
