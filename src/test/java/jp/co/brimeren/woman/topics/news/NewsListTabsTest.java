/*
 * Covers three list screens: the ranking and photo lists are fed by a local TopicsServer, and the
 * clip list is fed by a row inserted straight into the clip provider. Each screen is built from an
 * intent with a NewsContract list URI and a categoryKey, and NewsListActivityTest.settle lets the
 * asynchronous queries answer. The fragments are found by tag; the photo grid is reached through
 * its private gridView field.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.util.HashMap;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.phone.NewsListClipActivity;
import jp.co.brimeren.woman.topics.ui.phone.NewsListPhotoActivity;
import jp.co.brimeren.woman.topics.ui.phone.NewsListRankingActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TopicsServer;

/**
 * RealAsyncQueryHandler makes list queries answer on a worker thread, after the fragments have
 * their views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class, shadows = RealAsyncQueryHandler.class)
public class NewsListTabsTest {
  @Test
  public void ranksTheCategorysNewsByViews() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Ranking.LIST_URI).putExtra("categoryKey", "love");
    NewsListRankingActivity activity = Robolectric.buildActivity(NewsListRankingActivity.class, intent).setup().get();
    NewsListActivityTest.settle();
    server.stop();

    ListAdapter ranking = ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag("news_list_fragment")).getListAdapter();
    assertEquals(5, ranking.getCount());
    Cursor first = (Cursor) ranking.getItem(0);
    // Ranking order puts this title first for the love category.
    assertEquals("ふたり暮らし日記 第1話", first.getString(first.getColumnIndex("title")));
  }

  @Test
  public void showsThePhotosOfTheCategory() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Photo.LIST_URI).putExtra("categoryKey", "love");
    NewsListPhotoActivity activity = Robolectric.buildActivity(NewsListPhotoActivity.class, intent).setup().get();
    NewsListActivityTest.settle();
    server.stop();

    Fragment photos = activity.getSupportFragmentManager().findFragmentByTag("news_photo_list_fragment");
    // The grid is a private field of the fragment, so it is read by reflection.
    GridView grid = ReflectionHelpers.getField(photos, "gridView");
    assertEquals(5, grid.getAdapter().getCount());
  }

  @Test
  public void listsTheClipsOfTheTheme() throws Exception {
    ContentValues clip = new ContentValues();
    // Fills each text column with the same code; only the count and the delete button are checked.
    for (String column : new String[] {"file_name", "article_code", "title", "publish_start_date", "source_name"}) {
      clip.put(column, "a001");
    }
    // clip_id here is the article code followed by the style.
    clip.put("clip_id", "a001pink");
    clip.put("package", "love");
    clip.put("style", "pink");
    clip.put("created_at", System.currentTimeMillis());
    // This test starts no server; the clip list reads only from the local provider.
    RuntimeEnvironment.getApplication().getContentResolver().insert(NewsContract.Clip.CONTENT_URI, clip);
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Clip.LIST_URI).putExtra("categoryKey", "all");
    NewsListClipActivity activity = Robolectric.buildActivity(NewsListClipActivity.class, intent).setup().get();
    NewsListActivityTest.settle();

    ListAdapter clips = ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag("news_list_fragment")).getListAdapter();
    assertEquals(1, clips.getCount());
    // the clip has no thumb; its delete button removes it
    ListView list = ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag("news_list_fragment")).getListView();
    // Clicks the delete view on the first, and only, row of the list.
    list.getChildAt(0).findViewById(R.id.delete).performClick();
    NewsListActivityTest.settle();
    // With its last clip gone, the list is no longer shown.
    assertFalse(list.isShown());
    HashMap<String, String> pink = new HashMap<>();
    pink.put("style", "pink");
    // A null query result means no clip of the pink style is left.
    assertNull(RuntimeEnvironment.getApplication().getContentResolver().query(NewsContract.Clip.buildNewsListUri(pink), null, null, null, null));
  }
}
