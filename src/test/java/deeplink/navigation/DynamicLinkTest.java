/*
 * Checks that a solsarel family link opens the home screen with the solsarel pager on page index
 * 2. The link may come as a pending dynamic link alongside a plain main intent, or as the data of
 * a view intent. Each launch clears sticky events and creates the content providers first, then
 * settles the main looper before the pager is read.
 */
package deeplink.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicLinkTest extends ServerTest {
  private static final Uri FAMILY = Uri.parse("https://app.example/app/woman/links/solsarel/family/");

  @Test
  public void aFamilyLinkFromDynamicLinksOrIntentDataOpensTheSolsarelFamilyPage() throws Exception {
    // The pending link is registered before the activity is built, so it is available when the
    // home screen starts.
    FirebaseDynamicLinks.setPendingDynamicLink(new PendingDynamicLinkData(FAMILY));
    assertEquals(2, familyPage(new Intent(Intent.ACTION_MAIN)));
    // Clearing the pending link makes the second launch depend on the intent data alone.
    FirebaseDynamicLinks.setPendingDynamicLink(null);
    assertEquals(2, familyPage(new Intent(Intent.ACTION_VIEW, FAMILY)));
  }

  private static int familyPage(Intent intent) throws Exception {
    // Sticky events left from the previous launch would be delivered again to the new activity's
    // subscribers, so they are removed before each build.
    EventBus.getDefault().removeAllStickyEvents();
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    TestHost.settle();
    // Assumes the home container holds the solsarel HomeFragment; any other fragment there makes
    // the cast throw.
    HomeFragment solsarel = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    return solsarel.pager.getCurrentItem();
  }
}
