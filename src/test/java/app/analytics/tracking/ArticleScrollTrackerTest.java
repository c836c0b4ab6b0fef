/*
 * Checks that closing an article sends one Firebase scroll event with the article code, the
 * farthest offset reached and the offset at close. The page is marked loaded and made tall, the
 * scroll view is moved down and then back up, and the activity is then taken through pause, stop
 * and destroy.
 */
package app.analytics.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.webkit.WebView;
import androidx.core.widget.NestedScrollView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.concurrent.TimeUnit;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArticleScrollTrackerTest extends ServerTest {
  @Test
  public void sendsHowFarTheArticleWasScrolledWhenItCloses() throws Exception {
    ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class,
        ArticleActivity.newIntent(RuntimeEnvironment.getApplication(), "a001", "Joshitopi_love")).setup();
    TestHost.settle();
    ArticleActivity activity = controller.get();
    WebView webView = activity.findViewById(R.id.article_view);
    // Tells the page's WebViewClient that loading finished, as a real load would.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://api.example/");
    webView.setMinimumHeight(5000); // a long article, laid out on the next frame
    // Runs the main looper for 100 ms so the queued layout applies the new height before
    // scrolling.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
    // Scrolling to 1200 and then back to 600 separates the two values: scroll_distance keeps the
    // farthest offset (1200), and scroll_last_offset keeps where the view rested (600).
    scrollView.scrollTo(0, 1200);
    scrollView.scrollTo(0, 600);
    // The event is sent only when the activity closes, so it is read after destroy.
    controller.pause().stop().destroy();

    // Takes the last article_detail_scroll event, in case the list holds others from earlier
    // steps.
    Pair<String, Bundle> event = FirebaseAnalytics.getInstance(activity).events.stream()
        .filter(e -> e.first.equals("article_detail_scroll")).reduce((a, b) -> b).get();
    assertEquals("a001", event.second.getString("item_id"));
    assertEquals(1200, event.second.getInt("scroll_distance"));
    assertEquals(600, event.second.getInt("scroll_last_offset"));
  }
}
