package jp.co.brimeren.woman.topics.solsarel.view;

import static jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest.home;
import static jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest.tap;
import static jp.co.brimeren.woman.topics.solsarel.view.SolsarelHomeTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
public class FamilyFragmentTest {
  private static TopicsServer server;

  @BeforeClass public static void startServer() throws Exception { server = TestHost.startServer(); }
  @AfterClass public static void stopServer() { server.stop(); }

  @Test
  public void familyReadingSharesAndItsPopupLeadsToThePrefecture() throws Exception {
    HomeActivity home = home(true, true, SolsarelCategory.FAMILY);
    WebView family = web(home, FamilyFragment.class);
    assertTrue(shadowOf(family).getLastLoadDataWithBaseURL().data.contains("Hana</p><p>家族みんなが笑顔になれる"));

    tap(family, "https://app.example/solsarel/share/mail");
    Intent share = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("家族みんなが笑顔になれる"));

    // No prefecture yet and the walkthrough seen: the popup recommends setting it
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    popup.getContentView().findViewById(R.id.prefecture_setting_button).performClick();
    Intent prefecture = shadowOf(home).getNextStartedActivity();
    assertEquals(PrefectureActivity.class.getName(), prefecture.getComponent().getClassName());
    assertEquals(PrefectureEditMode.SETTING.ordinal(), prefecture.getIntExtra(PrefectureEditMode.INTENT_KEY, -1));
  }
}
