package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.phone.NewsListRankingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class, shadows = RealAsyncQueryHandler.class)
public class NewsRankingTest {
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
    assertEquals("ふたり暮らし日記 第1話", first.getString(first.getColumnIndex("title")));
  }
}
