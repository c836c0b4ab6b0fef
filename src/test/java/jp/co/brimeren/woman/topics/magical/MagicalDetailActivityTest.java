package jp.co.brimeren.woman.topics.magical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import io.reactivex.schedulers.Schedulers;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.magical.activity.MagicalDetailActivity;
import jp.co.brimeren.woman.topics.magical.model.Type;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.profile.model.Profile;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The magical detail screen shows the server's page for the stored self profile; without one, the placeholder instead. */
@RunWith(RobolectricTestRunner.class)
public class MagicalDetailActivityTest extends ServerTest {
  /**
   * Set by each open call.
   */
  private MagicalDetailActivity activity;

  /** Opens the screen and answers its web view. */
  private WebView open() throws Exception {
    activity = Robolectric.buildActivity(MagicalDetailActivity.class,
        MagicalDetailActivity.createIntent(RuntimeEnvironment.getApplication(), Type.SELF)).setup().get();
    TestHost.settle();
    // The fragment and its WebView share the id content_view, hence two lookups with the same id.
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_view).requireView()
        .findViewById(R.id.content_view);
  }

  /**
   * Upserts through the DAO on the io scheduler and blocks until done, so the row exists before
   * the screen opens.
   */
  private static void storeSelfProfile() {
    new DatabaseProvider(RuntimeEnvironment.getApplication()).getDatabase().relationOfProfile()
        .upsertAsSingle(new Profile(Relationship.SELF, new LocalDate(1990, 4, 1), Gender.FEMALE, "花子",
            Prefecture.UNKNOWN, new java.sql.Timestamp(0)))
        .subscribeOn(Schedulers.io()).blockingGet();
  }

  @Test
  public void showsTheDetailOfTheStoredSelfProfile() throws Exception {
    storeSelfProfile();
    WebView content = open();
    // The shadow records the last loadDataWithBaseURL call. Its HTML must contain the name inside
    // a p element.
    assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>花子</p>"));
    assertEquals(View.VISIBLE, content.getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.placeholder).getVisibility());
  }

  @Test
  public void aBadEventLinkLeavesTheLaterLinksWorking() throws Exception {
    storeSelfProfile();
    WebView content = open();
    // The client is called directly, first with an unknown profile type. After settling, a toast
    // event is sent, and its toast text shows that the link handling still works.
    shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, "event://profile?type=nonsense");
    TestHost.settle();
    shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, "event://toast?text=hello");
    TestHost.settle();
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutAProfileShowsThePlaceholder() throws Exception {
    WebView content = open();
    // Null means loadDataWithBaseURL was never called.
    assertNull(shadowOf(content).getLastLoadDataWithBaseURL());
    assertEquals(View.GONE, content.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder).getVisibility());
  }
}
