/*
 * Robolectric tests that launch HomeActivity against the ServerTest server and check what happens
 * at start-up. They cover the bottom bar and the default category page, the one-time push
 * migration chain through MigratorActivity and AboutNotificationActivity, push-token registration,
 * and the handling of a tapped push. Robolectric records started activities without launching
 * them, so each test takes the recorded Intent and builds the next activity by hand. Every launch
 * goes through start, which settles pending work before any assertion. page reads whichever
 * fragment sits in home_container, the one slot that every tab swaps into.
 */
package jp.co.brimeren.woman.topics.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.migration.data.InstalledMigrationRepository;
import app.profile.ProfileRepository;
import app.profile.prefs.PreferenceStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Arrays;
import java.util.LinkedHashSet;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.AppModule;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.favorite.fragment.FavoritePagerFragment;
import jp.co.brimeren.woman.topics.migration.model.Migration;
import jp.co.brimeren.woman.topics.migration.view.AboutNotificationActivity;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivity;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerFragment;
import jp.co.brimeren.woman.topics.search.SearchFragment;
import jp.co.brimeren.woman.topics.settings.view.SettingsFragment;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends ServerTest {
  /**
   * The Robolectric application, handed to the database and preference helpers so they read the
   * same storage the activity writes.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void startShowsTheCategoryTabRunsTheMigrationOnceAndEachTabShowsItsScreen() throws Exception {
    HomeActivity home = start(launch());
    assertEquals(5, ((ViewGroup) home.findViewById(R.id.bottomBar)).getChildCount());
    assertTrue(page(home) instanceof CategoryPagerFragment);
    // The migration screen is the first activity home started, and it is built from that recorded
    // Intent.
    Intent toMigrator = shadowOf(home).getNextStartedActivity();
    MigratorActivity migrator = Robolectric.buildActivity(MigratorActivity.class, toMigrator).setup().get();
    TestHost.settle();
    Intent toAbout = shadowOf(migrator).getNextStartedActivity();
    AboutNotificationActivity about = Robolectric.buildActivity(AboutNotificationActivity.class, toAbout).setup().get();
    TestHost.settle();
    // The about screen's dialog is dismissed. After settling, the screen must be finishing and the
    // three topics must be subscribed.
    ShadowDialog.getLatestDialog().dismiss();
    TestHost.settle();
    assertTrue(about.isFinishing());
    // Set equality ignores order, so only which topics are subscribed counts.
    assertEquals(new LinkedHashSet<>(Arrays.asList("android_default", "android_ranking", "android_solsarel")),
        FirebaseMessaging.getInstance().topics);
    // The about screen's result is passed back to the migrator by hand, because separately built
    // activities do not deliver results to each other. Only after this is the migrator expected to
    // finish and record the migration.
    shadowOf(migrator).receiveResult(toAbout, shadowOf(about).getResultCode(), null);
    assertTrue(migrator.isFinishing());
    // A fresh DatabaseProvider reads the installed-migration record, which shows that
    // PUSH_NOTIFICATION was persisted.
    assertTrue(new InstalledMigrationRepository(new DatabaseProvider(app)).isInstalled(Migration.PUSH_NOTIFICATION).blockingGet());
    // Running the same migrator Intent again checks the run-once rule: it starts nothing and
    // finishes at once.
    MigratorActivity again = Robolectric.buildActivity(MigratorActivity.class, toMigrator).setup().get();
    TestHost.settle();
    assertNull(shadowOf(again).getNextStartedActivity());
    assertTrue(again.isFinishing());

    // tabs and pages are parallel arrays, so a click on tabs[i] must leave a pages[i] fragment in
    // home_container. The list ends on bottombar_home, which brings back the category pager shown
    // at start.
    int[] tabs = {R.id.bottombar_clip, R.id.bottombar_search, R.id.bottombar_solsarel, R.id.bottombar_settings, R.id.bottombar_home};
    Class<?>[] pages = {FavoritePagerFragment.class, SearchFragment.class, HomeFragment.class, SettingsFragment.class, CategoryPagerFragment.class};
    for (int i = 0; i < tabs.length; i++) {
      home.findViewById(tabs[i]).performClick();
      // Fragment transactions are posted, so the test settles before it reads the page.
      TestHost.settle();
      assertEquals(pages[i], page(home).getClass());
    }
  }

  @Test
  public void startRegistersThePushTokenOrNoPushWithTheIssuedUserCodeAndTheDevice() throws Exception {
    // A fixed ANDROID_ID makes the device_id sent with the token predictable.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    // Built over the same shared preferences and profile database as the app. It can therefore
    // read the user id the app stores, and its push flag change is seen by the next launch.
    PreferenceStore prefs = new PreferenceStore(AppModule.provideSharedPreferences(app), new ProfileRepository(new DatabaseProvider(app)));
    start(launch());
    // user is read after the first launch, which obtains the user code. The second launch
    // registers the token under that code.
    String user = prefs.getUserId();
    start(launch());
    // server.pushTokens is keyed by user code, then by field name.
    assertTrue(server.pushTokens.get(user).get("token").startsWith("token-"));
    assertEquals("device-1", server.pushTokens.get(user).get("device_id"));
    // With series push off, the next launch registers the same user with the literal NO_PUSH in
    // place of a token.
    prefs.setPushSeriesSubscribed(false);
    start(launch());
    assertEquals("NO_PUSH", server.pushTokens.get(user).get("token"));
  }

  @Test
  public void aTappedSolsarelPushLogsTheOpenAndOpensTheSolsarelTab() throws Exception {
    // Events are cleared first, so the match below can only come from this launch.
    FirebaseAnalytics.getInstance(app).events.clear();
    HomeActivity home = start(launch().putExtra("pushtype", "solsarel").putExtra("type", "relation"));
    // The launch itself stays on the category pager. The solsarel tab is reached only through a
    // second started activity.
    assertTrue(page(home) instanceof CategoryPagerFragment);
    assertTrue(FirebaseAnalytics.getInstance(app).events.stream().anyMatch(e -> e.first.equals("push_notification_open_solsarel")));
    // The first started activity is skipped; in the first test that slot held the migration
    // screen. The next recorded Intent is fed back into HomeActivity, which must then open on
    // HomeFragment.
    shadowOf(home).getNextStartedActivity();
    assertTrue(page(start(shadowOf(home).getNextStartedActivity())) instanceof HomeFragment);
  }

  /**
   * The Intent a launcher tap delivers. The push test adds its extras to it.
   */
  private static Intent launch() {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
  }

  /**
   * Installs TestHost's providers before the activity is built, and settles afterwards so server
   * calls and posted work have run.
   */
  private static HomeActivity start(Intent intent) throws Exception {
    TestHost.installProviders();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    TestHost.settle();
    return home;
  }

  /**
   * Returns null if no fragment has been placed in home_container.
   */
  private static Fragment page(HomeActivity home) {
    return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
  }
}
