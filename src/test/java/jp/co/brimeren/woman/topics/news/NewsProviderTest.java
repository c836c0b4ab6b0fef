/*
 * Queries the news provider for one category three times. The first query fills a cache from the
 * local TopicsServer, the second is answered from that cache after the server stops, and the third
 * asks for a key set that was never fetched and gets null. The list URI is built from the package,
 * p and pp values in the keys map.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import java.util.HashMap;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class NewsProviderTest {
  @Test
  public void listsNewsOfACategoryFromTheFeedThenFromTheCache() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    HashMap<String, String> keys = new HashMap<>();
    keys.put("package", "love");
    // p is 1 and pp is 20 for the first two queries; only p changes later.
    keys.put("p", "1");
    keys.put("pp", "20");
    Uri uri = NewsContract.News.buildNewsListUri(keys);
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    String[] projection = {"_id", "article_code", "title", "package"};

    // This query runs synchronously on the test thread and reaches the server.
    Cursor fromFeed = resolver.query(uri, projection, null, null, null);
    server.stop();
    // The same URI with the server down can be answered only from what the first query stored.
    Cursor fromCache = resolver.query(uri, projection, null, null, null);
    // p is set to 2, so this key set was never fetched, and with the server down the provider
    // returns null.
    keys.put("p", "2");
    Cursor neverFetched = resolver.query(NewsContract.News.buildNewsListUri(keys), projection, null, null, null);

    assertEquals(5, fromFeed.getCount());
    fromFeed.moveToFirst();
    // Index 3 is package in the projection.
    assertEquals("love", fromFeed.getString(3));
    assertEquals(5, fromCache.getCount());
    assertNull(neverFetched);
  }
}
