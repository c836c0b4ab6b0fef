/*
 * Feeds links, as if tapped inside an article's WebView, to its WebViewClient and checks where
 * each one goes. Depending on the link, it opens the share chooser, another article, a series, a
 * home category, or a browser view, or it starts nothing and flips the follow refresh signal. Some
 * routes also log a named Firebase event. The shadow and webView fields are set once the article
 * is open, and the tap helper depends on them.
 */
package app.article.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.follow.fragment.RefreshSignal;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArticleLinksTest extends ServerTest {
  private ShadowActivity shadow;
  private WebView webView;

  /**
   * Hands the link to shouldOverrideUrlLoading and runs the main looper so any posted navigation
   * happens. It returns the next started activity, or null if nothing was started.
   */
  private Intent tap(String link) {
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.shouldOverrideUrlLoading(webView, link);
    ShadowLooper.idleMainLooper();
    return shadow.getNextStartedActivity();
  }

  /**
   * Returns the name of the newest Firebase event.
   */
  private String lastEvent() {
    List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(webView.getContext()).events;
    return events.get(events.size() - 1).first;
  }

  @Test
  public void routesTheLinksOfTheArticle() throws Exception {
    ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
        ArticleActivity.newIntent(RuntimeEnvironment.getApplication(), "a013", "Joshitopi_child")).setup().get();
    TestHost.settle();
    shadow = shadowOf(activity);
    shadow.getNextStartedActivity(); // the migrator
    webView = activity.findViewById(R.id.article_view);

    // A share link starts the chooser instead of loading a page.
    assertEquals(Intent.ACTION_CHOOSER, tap("https://app.example/share/expub/Joshitopi_child/a013").getAction());
    // An article link opens the code from its last path segment; with section=header_series_parts
    // and position=right it also logs commic_detail_top_pager_next.
    assertEquals("a014", tap("https://app.example/article/expub/Joshitopi_child/a014?section=header_series_parts&position=right")
        .getStringExtra("EXTRA_ARTICLE_CODE"));
    assertEquals("commic_detail_top_pager_next", lastEvent());
    assertEquals("s001", tap("https://app.example/series/expub/comic_essay/s001").getStringExtra("SERIES_ID"));
    // transition/beauty opens HomeActivity on the BEAUTY list; the event=banner query also logs
    // banner_tap_from_article.
    assertEquals(ListCategory.BEAUTY.toString(), tap("https://app.example/transition/beauty?event=banner")
        .getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY));
    assertEquals("banner_tap_from_article", lastEvent());
    // transition/relation resolves to a SolsarelCategory, not a ListCategory.
    assertEquals(SolsarelCategory.RELATION.toString(), tap("https://app.example/transition/relation").getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY));
    // The refresh value is read first so the check below can see that the follow link toggled it.
    boolean refresh = RefreshSignal.INSTANCE.getLiveData().getValue();
    // follow/series starts no activity and only flips the RefreshSignal value.
    assertNull(tap("https://app.example/follow/series"));
    assertEquals(!refresh, RefreshSignal.INSTANCE.getLiveData().getValue());
    // A link to any other host is handed out as ACTION_VIEW with the same URI.
    Intent web = tap("https://elsewhere.example/page");
    assertEquals(Intent.ACTION_VIEW, web.getAction());
    assertEquals(Uri.parse("https://elsewhere.example/page"), web.getData());
  }
}
