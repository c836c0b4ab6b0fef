/*
 * Runs the phone news list for one category against a local TopicsServer that starts before each
 * test and stops after it. It also provides settle(), which the other tests in this package use to
 * wait for background queries.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListAdapter;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.NewsListFragment;
import jp.co.brimeren.woman.topics.ui.phone.NewsListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class NewsListActivityTest {
  /**
   * Set in startServer and stopped in stopServer, so each test gets a fresh server.
   */
  private TopicsServer server;

  @Before
  public void startServer() throws Exception {
    server = TopicsServer.start();
    // Points the feed requests at this test's server.
    System.setProperty("news.api", server.newsApiUrl());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Runs the main looper until the query handler's worker has answered. */
  static void settle() throws InterruptedException {
    // 15 rounds of idling and 100 ms sleeps give the worker about 1.5 s of wall-clock time; each
    // idle delivers any answer that has been posted so far.
    for (int i = 0; i < 15; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
  }

  @Test
  public void listsTheCategorysNewsFromTheProvider() throws Exception {
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.LIST_URI).putExtra("categoryKey", "love");
    NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
    settle();

    NewsListFragment list = (NewsListFragment) activity.getSupportFragmentManager()
        .findFragmentByTag(NewsListFragment.class.getName());
    ListAdapter adapter = list.getListAdapter();
    // The server's love feed gives five rows.
    assertEquals(5, adapter.getCount());
    Cursor first = (Cursor) adapter.getItem(0);
    // The first row's package column matches the categoryKey extra, which shows the list was
    // filtered by category.
    assertEquals("love", first.getString(first.getColumnIndex("package")));
  }
}
