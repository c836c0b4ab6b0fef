/*
 * Opens DetailActivity the way the solsarel home screen does. Posting a SolsarelDetailSwitchEvent
 * on the default EventBus makes home start it, and the test builds the activity from that Intent.
 * It then checks the reading loaded into the WebView, that article and share links tapped in the
 * page start the right activity, and that a relationship without a profile shows the error view.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import static jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest.home;
import static jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import app.topics.switchevent.SolsarelDetailSwitchEvent;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends ServerTest {
  private static FragmentActivity detail(Relationship relationship) throws Exception {
    FragmentActivity home = home(true, true, null);
    // Home must react to this event on the default bus by starting DetailActivity; the class name
    // is checked before the activity is built from the Intent.
    EventBus.getDefault().post(new SolsarelDetailSwitchEvent(relationship, new LocalDate(2020, 1, 2)));
    TestHost.settle();
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
    FragmentActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    TestHost.settle();
    return detail;
  }

  @Test
  public void homeOpensTheRelationshipsReadingAndItsArticleLinksOpenTheArticle() throws Exception {
    FragmentActivity detail = detail(Relationship.CHILD_1);
    WebView web = detail.getSupportFragmentManager().findFragmentById(R.id.content_view).getView().findViewById(R.id.content_view);
    // The loaded HTML must hold the stored child's name followed by an advice paragraph. The
    // pattern accepts either of two advice lines, so the check does not depend on which one the
    // page shows.
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.matches(".*Hana</p><p>(相手の話をよく聞く|小さな感謝を言葉に).*"));
    // A link of the form /article/expub/<package>/<code> becomes an article Intent; here that is
    // code 123 and package love.
    tap(web, "https://app.example/article/expub/love/123");
    Intent article = shadowOf(detail).getNextStartedActivity();
    assertEquals("123", article.getStringExtra("EXTRA_ARTICLE_CODE"));
    assertEquals("love", article.getStringExtra("EXTRA_EXPUB_PACKAGE"));
  }

  @Test
  public void aShareLinkStartsThatMediumsShareWithThePagesTextAndLink() throws Exception {
    FragmentActivity detail = detail(Relationship.CHILD_1);
    WebView web = detail.getSupportFragmentManager().findFragmentById(R.id.content_view).getView().findViewById(R.id.content_view);
    // A /solsarel/share/mail link starts a SENDTO Intent. Its text is "detail: " plus any text,
    // then the two hashtags and the solsarel page link.
    tap(web, "https://app.example/solsarel/share/mail");
    Intent mail = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("detail: .* #solsarel #detail https://app.example/solsarel/"));
  }

  @Test
  public void aRelationshipWithoutProfileShowsTheError() throws Exception {
    // No partner profile is stored in this setup, so the detail screen shows the api_error view.
    FragmentActivity detail = detail(Relationship.PARTNER);
    assertEquals(View.VISIBLE, detail.findViewById(R.id.api_error).getVisibility());
  }
}
