/*
 * Hosts ArticleFragment inside ArticleActivity and checks that its own web view receives the
 * article HTML from the server and is visible. The activity is only created before the fragment is
 * added, so the fragment replaces the container's content before the activity starts and resumes.
 */
package jp.co.brimeren.woman.topics.article.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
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

/** The older article fragment, hosted in the article screen, shows the server's page of the article it was given. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest extends ServerTest {
  @Test
  public void showsTheArticleItWasGiven() throws Exception {
    // Only create() runs here, so the fragment can be swapped in before start and resume.
    ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class,
        ArticleActivity.newIntent(RuntimeEnvironment.getApplication(), "a001", "Joshitopi_love")).create();
    ArticleFragment fragment = ArticleFragment.newInstance("a001", "Joshitopi_love");
    // commitNow makes the fragment's view exist before the lifecycle continues.
    controller.get().getSupportFragmentManager().beginTransaction()
        .replace(R.id.article_container, fragment).commitNow();
    controller.start().resume().visible();
    TestHost.settle();
    // Looked up inside the fragment's view, since the activity may have a web view with the same
    // id.
    WebView article = fragment.requireView().findViewById(R.id.article_view);
    assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("<h1>初デートで気をつけたい5つのこと</h1>"));
    assertEquals(View.VISIBLE, article.getVisibility());
  }
}
