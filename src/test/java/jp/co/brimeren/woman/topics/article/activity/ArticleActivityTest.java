/*
 * Drives the article screen against the test server through ServerTest's startup. It covers
 * loading the article's HTML into the web view, recording the code as read, starting
 * MigratorActivity, and placing ads once the page finishes. It also checks which link forms the
 * manifest routes to this screen, and that the clip button toggles the clip stored in
 * ClipRepository. Each open settles the main looper so server replies and posted work have landed
 * before assertions.
 */
package jp.co.brimeren.woman.topics.article.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.clip.ClipRepository;
import app.clip.ClipRepositoryFactory;
import android.preference.PreferenceManager;
import java.util.Collections;
import java.util.Map;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.article.customview.CheckableFloatingActionButton;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest extends ServerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Builds the activity through setup and then settles, so the article request has come back
   * before the caller looks.
   */
  private ArticleActivity open(Intent intent) throws Exception {
    ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    TestHost.settle();
    return activity;
  }

  /**
   * Returns the data of the last loadDataWithBaseURL call, the HTML the screen built for the
   * article.
   */
  private static String html(ArticleActivity activity) {
    WebView webView = activity.findViewById(R.id.article_view);
    return shadowOf(webView).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void opensTheArticleOfAListTapAndPlacesItsAds() throws Exception {
    ArticleActivity activity = open(ArticleActivity.newIntent(context, "a001", "Joshitopi_love"));

    assertTrue(html(activity).contains("<h1>初デートで気をつけたい5つのこと</h1>"));
    // Opening an article adds its code to the readArticleCodes preference set.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
        .getStringSet("readArticleCodes", null).contains("a001"));
    // Opening the article also starts MigratorActivity, seen as the next started activity.
    assertEquals(MigratorActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    WebView webView = activity.findViewById(R.id.article_view);
    // The shadow WebView renders nothing, so the test invokes the client's page-finished callback
    // itself to trigger ad placement.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://api.example/");
    TestHost.settle();
    // the first placeholder asked for; the overlay ad finds no fill and hides; the clip button shows
    assertEquals("document.getElementById('ad_banner_1').getBoundingClientRect().top + window.scrollY",
        shadowOf(webView).getLastEvaluatedJavascript());
    // With no ad filled, the overlay ad view is hidden entirely.
    assertEquals(View.GONE, activity.findViewById(R.id.ad_view_overlay).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.article_clip).getVisibility());
  }

  @Test
  public void anImageThatFailsToLoadDoesNotKeepThePageFromFinishing() throws Exception {
    ArticleActivity activity = open(ArticleActivity.newIntent(context, "a001", "Joshitopi_love"));
    WebView webView = activity.findViewById(R.id.article_view);
    // A subresource request (not the main frame), so its failure should not be treated as the page
    // failing.
    WebResourceRequest image = new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse("https://img.example/missing.jpg"); }
      public boolean isForMainFrame() { return false; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
    // The error arrives before the page finishes; the clip button must still appear afterwards.
    shadowOf(webView).getWebViewClient().onReceivedError(webView, image, new WebResourceError() {
      public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
      public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    });
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://api.example/");
    TestHost.settle();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.article_clip).getVisibility());
  }

  @Test
  public void opensTheArticleOfTheLinkFormsItReadsAndLeavesOtherLinksToTheBrowser() throws Exception {
    // resolveActivity consults the manifest's intent filters, proving this URL form opens the
    // article screen.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/article/expub/Joshitopi_food/a019"));
    assertEquals(ArticleActivity.class.getName(),
        context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    // setClass pins the component; the code a019 and its package are read from the URL path.
    assertTrue(html(open(intent.setClass(context, ArticleActivity.class))).contains("週末ごはん 第1話"));
    // a code without its package reads the URL too
    assertTrue(html(open(intent.putExtra("EXTRA_ARTICLE_CODE", "a001"))).contains("週末ごはん 第1話"));
    // The publisher's web form, with a sum_ prefix before the code, also resolves to this screen
    // and shows the same article.
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/article/Joshitopi_food/sum_a019"));
    assertEquals(ArticleActivity.class.getName(), context.getPackageManager().resolveActivity(web, 0).activityInfo.name);
    assertTrue(html(open(web.setClass(context, ArticleActivity.class))).contains("週末ごはん 第1話"));
    // a link of another form is not the app's
    assertNull(context.getPackageManager().resolveActivity(
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/article/zq301")), 0));
  }

  @Test
  public void clipButtonClipsAndUnclipsTheArticle() throws Exception {
    Intent intent = ArticleActivity.newIntent(context, "a003", "Joshitopi_beauty");
    // Opens the same database the app uses, so it sees the activity's writes.
    ClipRepository clips = ClipRepositoryFactory.newInstance(new DatabaseProvider(context));
    // The first click on an unclipped article stores the clip.
    open(intent).findViewById(R.id.article_clip).performClick();
    TestHost.settle();
    assertTrue(clips.isClipped("a003").blockingGet());

    // A new activity reads the stored clip, showing the button checked; clicking it again removes
    // the clip.
    CheckableFloatingActionButton reopened = open(intent).findViewById(R.id.article_clip);
    assertTrue(reopened.isChecked());
    reopened.performClick();
    TestHost.settle();
    assertFalse(clips.isClipped("a003").blockingGet());
  }
}
