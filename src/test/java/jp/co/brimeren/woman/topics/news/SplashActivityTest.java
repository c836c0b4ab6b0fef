/*
 * Inserts one expired cache row and one fresh one, starts the splash screen, and runs the main
 * looper for 1 s of its clock. It then checks that only the fresh row is left and that the splash
 * screen opened the news list and finished.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import java.util.concurrent.TimeUnit;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.phone.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class SplashActivityTest {
  @Test
  public void clearsExpiredCachesAndOpensTheNewsList() {
    android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // Made two hours old, so it counts as expired.
    resolver.insert(NewsContract.Caches.CONTENT_URI, cache("old", System.currentTimeMillis() - 2 * 60 * 60 * 1000));
    // Made just now, so it has to survive.
    resolver.insert(NewsContract.Caches.CONTENT_URI, cache("new", System.currentTimeMillis()));

    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // Moves the looper's clock forward 1 s and runs anything posted with a delay up to then.
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

    Cursor left = resolver.query(NewsContract.Caches.CONTENT_URI, new String[] {"cache_id"}, null, null, null);
    assertEquals(1, left.getCount());
    left.moveToFirst();
    // Only cache_id is in the projection, so column 0 is that id.
    assertEquals("new", left.getString(0));
    Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    // The splash screen starts the news list by its list URI.
    assertEquals(NewsContract.News.LIST_URI, next.getData());
    assertTrue(splash.isFinishing());
  }

  /**
   * Builds one Caches row; only the creation time decides whether the splash screen keeps it.
   */
  private static ContentValues cache(String id, long createdAt) {
    ContentValues values = new ContentValues();
    values.put("cache_id", id);
    values.put("cache_data", "{}");
    values.put("created_at", createdAt);
    return values;
  }
}
