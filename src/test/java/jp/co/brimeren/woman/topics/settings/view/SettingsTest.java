package jp.co.brimeren.woman.topics.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.profile.ProfileRepository;
import com.roughike.bottombar.BottomBar;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Profile;
import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private static TopicsServer server;

  @BeforeClass public static void start() throws Exception { server = TestHost.startServer(); }

  @AfterClass public static void stop() { server.stop(); }

  public static HomeActivity openSettings() throws Exception {
    TestHost.installProviders();
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TestHost.settle();
    ((BottomBar) home.findViewById(R.id.bottomBar)).selectTabWithId(R.id.bottombar_settings);
    TestHost.settle();
    while (shadowOf(home).getNextStartedActivity() != null) { }
    return home;
  }

  public static Intent click(HomeActivity home, int id) {
    home.findViewById(id).performClick();
    ShadowLooper.idleMainLooper();
    return shadowOf(home).getNextStartedActivity();
  }

  @Test
  public void eachRowOpensItsScreen() throws Exception {
    HomeActivity home = openSettings();
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof SettingsFragment);
    assertEquals("5.0.0", ((TextView) home.findViewById(R.id.version)).getText().toString());
    String pkg = "jp.co.brimeren.woman.topics.";
    assertEquals(pkg + "prefectures.view.PrefectureActivity", click(home, R.id.settings_prefectures).getComponent().getClassName());
    assertEquals(pkg + "timeline.view.TimelineSettingsActivity", click(home, R.id.settings_timeline).getComponent().getClassName());
    assertEquals(pkg + "settings.activity.LicenseActivity", click(home, R.id.settings_license).getComponent().getClassName());
    assertEquals(pkg + "settings.activity.AboutAppActivity", click(home, R.id.settings_about_app).getComponent().getClassName());
    assertEquals(false, click(home, R.id.settings_purchases).getBooleanExtra("START_WITH_RESTORE", true));
    assertEquals(true, click(home, R.id.settings_restore_purchases).getBooleanExtra("START_WITH_RESTORE", false));
    assertEquals("market://details?id=jp.co.brimeren.woman.topics", click(home, R.id.settings_review).getDataString());
    Intent share = click(home, R.id.settings_share);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
        .startsWith(home.getString(R.string.settings_share_text)));
    assertTrue(click(home, R.id.settings_help).getDataString().contains("/hc/ja/sections/"));
    assertTrue(click(home, R.id.settings_support).getDataString().contains("/hc/ja/requests/new"));
    assertTrue(click(home, R.id.settings_legal).getDataString().endsWith("/app/laws/"));
    assertTrue(click(home, R.id.settings_privacy).getDataString().endsWith("/privacy.html"));
  }

  @Test
  public void profileSheetStoresOneMemberAndHandsBackTheResult() throws Exception {
    HomeActivity home = openSettings();
    assertFalse(home.findViewById(R.id.settings_child_2_profile).isEnabled());
    click(home, R.id.settings_child_1_profile);
    TestHost.settle();
    View sheet = home.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE").getView();
    Button complete = sheet.findViewById(R.id.button_proceed);
    assertFalse(complete.isEnabled());
    ((EditText) sheet.findViewById(R.id.name)).setText("Hana");
    assertTrue(complete.isEnabled());
    sheet.findViewById(R.id.gender_male).performClick();
    sheet.findViewById(R.id.birthday).performClick();
    ShadowLooper.idleMainLooper();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(2016, 2, 5);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    complete.performClick();
    TestHost.settle();
    assertTrue(home.findViewById(R.id.settings_child_2_profile).isEnabled());
    Profile child = new ProfileRepository(new DatabaseProvider(home)).getChildAt(0).blockingGet();
    assertEquals("Hana", child.getName());
    assertEquals(Gender.MALE, child.getGender());
    assertEquals(new LocalDate(2016, 3, 5), child.getBirthday());
  }
}
