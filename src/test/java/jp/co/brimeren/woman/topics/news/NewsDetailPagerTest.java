package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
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
  public void showsTheArticleWithItsRelatedNewsAndPagesToTheNext() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    HashMap<Integer, HashMap<String, String>> articles = new HashMap<>();
    articles.put(0, article("a001"));
    articles.put(1, article("a002"));
    Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.buildNewsArticleUri(article("a001")))
        .putExtra("position", "0").putExtra("total", "2").putExtra("categoryKey", "love")
        .putExtra("categoryName", "恋愛").putExtra("newsCursorMap", articles);

    NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    NewsListActivityTest.settle();
    server.stop();

    ViewPager pager = activity.findViewById(R.id.viewpager);
    assertEquals(2, pager.getAdapter().getCount());
    ViewGroup page = (ViewGroup) pager.getChildAt(0);
    assertEquals("初デートで気をつけたい5つのこと", ((TextView) page.findViewById(R.id.title)).getText().toString());
    assertEquals(4, ((ViewGroup) page.findViewById(R.id.related_news_list)).getChildCount());
    activity.findViewById(R.id.actionbar_right_button).performClick();
    assertEquals(1, pager.getCurrentItem());
  }

  private static HashMap<String, String> article(String code) {
    HashMap<String, String> article = new HashMap<>();
    article.put("article_code", code);
    article.put("package", "love");
    article.put("related", "1");
    return article;
  }
}
