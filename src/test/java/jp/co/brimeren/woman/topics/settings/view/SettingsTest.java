/*
 * Checks the rows of the settings tab in HomeActivity and provides two helpers that other settings
 * tests reuse. openSettings installs providers, sets an ANDROID_ID, builds home, selects the
 * settings tab and empties the started-activity queue. click taps a view, runs the main looper and
 * returns the next started Intent, or null if the tap started none. The test compares each row's
 * Intent or profile sheet with the expected screen, extra or URL.
 */
package jp.co.brimeren.woman.topics.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import com.roughike.bottombar.BottomBar;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {
  /** The launcher, its settings tab selected; the device has an ANDROID_ID. */
  public static HomeActivity openSettings() throws Exception {
    TestHost.installProviders();
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    ((BottomBar) home.findViewById(R.id.bottomBar)).selectTabWithId(R.id.bottombar_settings);
    TestHost.settle();
    // getNextStartedActivity removes the entry it returns, so this empty-bodied loop drains the
    // queue and the first click sees only its own Intent.
    while (shadowOf(home).getNextStartedActivity() != null) { }
    return home;
  }

  public static Intent click(HomeActivity home, int id) {
    home.findViewById(id).performClick();
    // Idling the main looper runs the work the click posted before the queue is read.
    ShadowLooper.idleMainLooper();
    return shadowOf(home).getNextStartedActivity();
  }

  @Test
  public void eachRowOpensItsScreen() throws Exception {
    HomeActivity home = openSettings();
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof SettingsFragment);
    assertEquals("5.0.0", ((TextView) home.findViewById(R.id.version)).getText().toString());
    // screens and rows are parallel arrays: rows[i] must start the class named by the package
    // prefix plus screens[i].
    String[] screens = {"prefectures.view.PrefectureActivity", "timeline.view.TimelineSettingsActivity",
        "settings.activity.LicenseActivity", "settings.activity.AboutAppActivity"};
    int[] rows = {R.id.settings_prefectures, R.id.settings_timeline, R.id.settings_license, R.id.settings_about_app};
    for (int i = 0; i < rows.length; i++) {
      assertEquals("jp.co.brimeren.woman.topics." + screens[i], click(home, rows[i]).getComponent().getClassName());
    }
    // The profile rows are listed in the order of Relationship's constants, so row i must open a
    // sheet for Relationship.values()[i].
    int[] profileRows = {R.id.settings_my_profile, R.id.settings_partner_profile, R.id.settings_child_1_profile};
    for (int i = 0; i < profileRows.length; i++) {
      click(home, profileRows[i]);
      ProfileSingleFragment sheet = (ProfileSingleFragment) home.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE");
      assertEquals(Relationship.values()[i], sheet.getRelationship());
      // Cancel must remove the sheet once the looper runs, so the next row's lookup by tag finds
      // only its own sheet.
      sheet.getView().findViewById(R.id.button_cancel).performClick();
      ShadowLooper.idleMainLooper();
      assertNull(home.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE"));
    }
    assertFalse(home.findViewById(R.id.settings_child_2_profile).isEnabled());
    // Each getBooleanExtra default is the opposite of the expected value, so a missing extra fails
    // the check instead of passing by default.
    assertEquals(false, click(home, R.id.settings_purchases).getBooleanExtra("START_WITH_RESTORE", true));
    assertEquals(true, click(home, R.id.settings_restore_purchases).getBooleanExtra("START_WITH_RESTORE", false));
    // The review row opens the store page for the app's package through a market: URI.
    assertEquals("market://details?id=jp.co.brimeren.woman.topics", click(home, R.id.settings_review).getDataString());
    // Share goes through a chooser. The wrapped Intent's EXTRA_TEXT must begin with the share
    // string resource, so text may follow it.
    Intent share = click(home, R.id.settings_share);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
        .startsWith(home.getString(R.string.settings_share_text)));
    // The help, support, legal and privacy rows are checked only by URL path parts, so the host is
    // not pinned.
    assertTrue(click(home, R.id.settings_help).getDataString().contains("/hc/ja/sections/"));
    assertTrue(click(home, R.id.settings_support).getDataString().contains("/hc/ja/requests/new"));
    assertTrue(click(home, R.id.settings_legal).getDataString().endsWith("/app/laws/"));
    assertTrue(click(home, R.id.settings_privacy).getDataString().endsWith("/privacy.html"));
  }
}
