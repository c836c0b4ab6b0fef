/*
 * Robolectric tests of ad requests from the article screen, the relation page and
 * AdGenerationManager. They check the recorded location and unit ids, the placement taken from the
 * page's placeholders, and what views do when no ad comes. The first two tests open
 * ArticleActivity through a helper that fires the WebView's page-finished callback. The last test
 * calls the manager directly through coroutine and Rx bridges.
 */
package ad.di.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.socdm.d.adgeneration.ADG;
import io.reactivex.observers.TestObserver;
import java.util.Arrays;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.ad.model.Ad;
import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType;
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragment;
import jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.rx2.RxSingleKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest extends ServerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Opens the article screen and finishes its page load, as the WebView would. */
  private ArticleActivity openArticleWithItsPageFinished() throws Exception {
    // setup() drives the activity to resumed, using the intent that newIntent builds from an
    // article code and a second string.
    ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.newIntent(context, "a001", "Joshitopi_love")).setup().get();
    TestHost.settle();
    WebView webView = activity.findViewById(R.id.article_view);
    // Robolectric's WebView loads no page, so the test fires onPageFinished itself to start the
    // screen's post-load work.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://api.example/");
    TestHost.settle();
    return activity;
  }

  @Test
  public void articleScreenAsksAdGenerationForABannerAndARectangleOverTheirPlaceholdersAndKeepsThemOnNoFill() throws Exception {
    // The recorded location ids are cleared so only this test's requests are compared.
    ADG.locationIds.clear();
    ArticleActivity activity = openArticleWithItsPageFinished();
    WebView webView = activity.findViewById(R.id.article_view);
    ValueCallback<String> answered = null;
    // Answers each evaluated script in turn, since each answer can make the screen evaluate the
    // next one. The loop stops when the latest callback is the one just answered, meaning no new
    // script was evaluated.
    for (ValueCallback<String> next; (next = shadowOf(webView).getLastEvaluatedJavascriptCallback()) != answered; answered = next) {
      String script = shadowOf(webView).getLastEvaluatedJavascript(); // the page has ad_banner_1 and ad_rectangle_1 only
      // A script naming ad_banner_1 gets 100 and one naming ad_rectangle_1 gets 300. Any other
      // script gets the string null, as a placeholder the page lacks.
      next.onReceiveValue(script.contains("'ad_banner_1'") ? "100" : script.contains("'ad_rectangle_1'") ? "300" : "null");
      // Runs the main-looper work the answer posts, so the next evaluation happens before the loop
      // checks again.
      ShadowLooper.idleMainLooper();
    }
    TestHost.settle();
    // Only the two placeholders that answered with a value lead to a request, banner first.
    assertEquals(Arrays.asList("detail-banner-1", "detail-rectangle-1"), ADG.locationIds);
    ViewGroup ads = activity.findViewById(R.id.ad_container);
    // Both ads remain in the container after their loads bring no ad.
    assertEquals(2, ads.getChildCount());
    assertEquals(View.VISIBLE, ads.getChildAt(1).getVisibility()); // placed over ad_rectangle_1
    // The 300 answered for ad_rectangle_1 is scaled by density: at density 2.0 the ad's Y must be
    // 600 px, within 0.1.
    assertEquals(300 * context.getResources().getDisplayMetrics().density, ads.getChildAt(1).getY(), 0.1);
  }

  @Test
  public void articleOverlayAndRelationRectangleLoadThroughTheAdsSdkAndHideOnItsFailure() throws Exception {
    // The recorded unit ids are cleared so only this test's two loads are compared.
    PublisherAdView.loadedAdUnitIds.clear();
    ArticleActivity activity = openArticleWithItsPageFinished();
    // The overlay is hidden after its load fails.
    assertEquals(View.GONE, activity.findViewById(R.id.ad_view_overlay).getVisibility());
    // Takes the WebView of RelationFragment from a home screen that SolsarelHomeTest builds.
    WebView relation = SolsarelHomeTest.web(SolsarelHomeTest.home(true, true, null), RelationFragment.class);
    // As with the article, page-finished is fired by hand to start the rectangle's load.
    shadowOf(relation).getWebViewClient().onPageFinished(relation, "https://app.example/");
    TestHost.settle();
    // The rectangle sits beside the WebView in its parent and is hidden after its load fails.
    assertEquals(View.GONE, ((View) relation.getParent()).findViewById(R.id.ad_view_rectangle).getVisibility());
    // the overlay is given no unit id; the relation page gives its own
    assertEquals(Arrays.asList(null, context.getString(R.string.ad_unit_id_solsarel_relation_rectangle)), PublisherAdView.loadedAdUnitIds);
  }

  @Test
  public void detailAdsPickTheirUnitByTypeAndIndexAndListAdsCycleTheFirstThreePastTheEnd() throws Exception {
    // The manager's load methods are suspend functions, run here through runBlocking with an empty
    // context.
    AdGenerationManager manager = new AdGenerationManager(context);
    ADG.locationIds.clear();
    for (ArticleDetailAdType type : ArticleDetailAdType.values()) {
      // Each type gets twice its ordinal, so the types in order get indexes 0, 2, 4 and 6. The
      // expected list has one id per type, and its ids end in 1, 3, 3 and 3.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.loadDetailAd(type, type.ordinal() * 2, c));
    }
    assertEquals(Arrays.asList("detail-banner-1", "detail-rectangle-3", "detail-ng-banner-3", "detail-ng-rectangle-3"), ADG.locationIds);
    // Every list load fails with NO_AD, and the message names the chosen unit: index 1 gives
    // list-square-2, 7 gives list-rectangle-3 and 8 gives list-square-1.
    assertEquals("AdGeneration load failed: list-square-2, NO_AD", listAdError(manager, ArticleListAdType.SQUARE, 1));
    assertEquals("AdGeneration load failed: list-rectangle-3, NO_AD", listAdError(manager, ArticleListAdType.RECTANGLE, 7));
    assertEquals("AdGeneration load failed: list-square-1, NO_AD", listAdError(manager, ArticleListAdType.SQUARE, 8));
  }

  private static String listAdError(AdGenerationManager manager, ArticleListAdType type, int index) throws Exception {
    // rxSingle wraps the suspend loadListAd in a Single, and test() subscribes and records its
    // outcome.
    TestObserver<Ad> load = RxSingleKt.<Ad>rxSingle(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.loadListAd(type, index, c)).test();
    TestHost.settle();
    // If the load succeeded there is no error at index 0, and get(0) throws
    // IndexOutOfBoundsException.
    return load.errors().get(0).getMessage();
  }
}
