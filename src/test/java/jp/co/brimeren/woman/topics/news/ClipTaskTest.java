/*
 * Checks clipping for offline reading against a local TopicsServer. The first test downloads an
 * article, reads it back through the clip provider, opens it in the clip detail pager, and then
 * removes the clip with its file. The second test checks that a publish end date in another format
 * ends the download with a false result. Each test starts its own server and stops it once
 * NewsListActivityTest.settle has let the background work finish. The clip queries go through
 * NewsContract URIs built from small string maps.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.database.Cursor;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.AsyncTask;
import jp.co.brimeren.woman.topics.task.ClipDownloadTask;
import jp.co.brimeren.woman.topics.task.ClipRemoveTask;
import jp.co.brimeren.woman.topics.ui.phone.NewsDetailClipActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class, shadows = RealAsyncQueryHandler.class)
public class ClipTaskTest {
  @Test
  public void clipsAnArticleForOfflineReadingAndRemovesIt() throws Exception {
    TopicsServer server = TopicsServer.start();
    // Sends the app's feed requests to the local server for this test.
    System.setProperty("news.api", server.newsApiUrl());
    NewsApplication app = NewsApplication.getApplication();
    ContentResolver resolver = app.getContentResolver();
    HashMap<String, String> news = new HashMap<>();
    news.put("article_code", "a001");
    news.put("package", "love");
    news.put("title", "title");
    news.put("source_name", "source");
    news.put("publish_start_date", "2026-12-01 09:00:00");
    // The empty end date stands for an article with no end; the second test gives a date in
    // another pattern instead.
    news.put("publish_end_date", "");
    // Clips are listed by style, so this map selects the clip list that the download should fill.
    HashMap<String, String> pink = new HashMap<>();
    pink.put("style", "pink");

    ClipDownloadTask.startDownloadAsyncTask(app, news, 0);
    NewsListActivityTest.settle();
    // The server is stopped only after settle, so every later check reads stored data and nothing
    // comes from the network.
    server.stop();
    Cursor clips = resolver.query(NewsContract.Clip.buildNewsListUri(pink), new String[] {"_id", "file_name"}, null, null, null);
    assertEquals(1, clips.getCount());
    // Column 1 is file_name in the projection above; its value also names the stored file checked
    // at the end.
    String fileName = clips.getString(1);
    HashMap<String, String> item = new HashMap<>();
    item.put("file_name", fileName);
    Cursor article = resolver.query(NewsContract.Clip.buildClipItemUri(item), null, null, null, null);
    article.moveToFirst();
    // The article HTML is served from the clip provider, so this shows that the downloaded page
    // was stored.
    assertTrue(article.getString(article.getColumnIndex("html")).contains("初デート"));
    HashMap<Integer, HashMap<String, String>> clipped = new HashMap<>();
    clipped.put(0, item);
    // Position and total are passed as strings, and newsCursorMap maps each zero-based page to its
    // item map, here page 0 only.
    Intent open = new Intent(Intent.ACTION_VIEW, NewsContract.Clip.buildClipItemUri(item)).putExtra("categoryKey", "all")
        .putExtra("categoryName", "").putExtra("position", "0").putExtra("total", "1").putExtra("newsCursorMap", clipped);
    NewsDetailClipActivity detail = Robolectric.buildActivity(NewsDetailClipActivity.class, open).setup().get();
    NewsListActivityTest.settle();
    ViewPager pager = detail.findViewById(R.id.viewpager);
    assertEquals("初デートで気をつけたい5つのこと", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());

    // Removal takes the same news map that was downloaded.
    new ClipRemoveTask(app).execute(news);
    NewsListActivityTest.settle();
    // The provider answers null, not an empty cursor, once no clip of the style is left.
    assertNull(resolver.query(NewsContract.Clip.buildNewsListUri(pink), null, null, null, null));
    assertFalse(new File(app.getFilesDir(), fileName).exists());
  }

  @Test
  public void reportsAFailedClipForAnEndDateOfAnotherPattern() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    NewsApplication app = NewsApplication.getApplication();
    HashMap<String, String> news = new HashMap<>();
    news.put("article_code", "a001");
    news.put("package", "love");
    // A slash-separated date, unlike the dash pattern in the first test.
    news.put("publish_end_date", "2026/12/31");
    List<AsyncTask.AsyncTaskResult> results = new ArrayList<>();

    ClipDownloadTask.startDownloadAsyncTask(app, news, 0);
    // The listener is set before settle lets the task finish, so its single result is caught.
    app.setAsyncTaskCompleteListener(results::add);
    NewsListActivityTest.settle();
    server.stop();

    assertEquals(1, results.size());
    // The result field is false when the clip failed.
    assertFalse(((ClipDownloadTask.AsyncDownloadTaskResult) results.get(0)).result);
  }
}
