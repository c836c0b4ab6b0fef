/*
 * Checks that tapping a Firebase in-app message opens an article only when the action URL's query
 * has both a code and a package. The HomeActivity registers the click listener, and each message
 * click goes through that listener to a started ArticleActivity, or to nothing.
 */
package app.topics.inappmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleLinkHandlerTest extends ServerTest {
  @Test
  public void aTappedInAppMessageWithCodeAndPackageOpensThatArticle() throws Exception {
    FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
    // Removes listeners left by earlier tests, so only the one this HomeActivity registers handles
    // the clicks.
    messaging.clickListeners.clear();
    // Providers are installed before HomeActivity is built so that the home screen can start up.
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    // Activities started while the home screen set itself up are cleared, so the next started
    // activity can only come from the clicks below.
    shadowOf(home).clearNextStartedActivities();
    messaging.clickMessage(new InAppMessage(), new Action("https://app.example/fiam?package=Joshitopi_love"));
    assertNull(shadowOf(home).getNextStartedActivity()); // no code: the tap is ignored
    // With both code and package in the query, an ArticleActivity is started with code a001 and
    // package Joshitopi_love as extras.
    messaging.clickMessage(new InAppMessage(), new Action("https://app.example/fiam?code=a001&package=Joshitopi_love"));
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("a001", opened.getStringExtra("EXTRA_ARTICLE_CODE"));
    assertEquals("Joshitopi_love", opened.getStringExtra("EXTRA_EXPUB_PACKAGE"));
  }
}
