/*
 * Flips the push switches on the settings screen and checks three results: the Firebase topic
 * subscriptions, the push token sent to the server, and the switch states after the settings are
 * reopened. Topics and tokens are cleared first so that only this test's changes are counted.
 */
package app.messaging.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.settings.view.SettingsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushSwitchesTest extends ServerTest {
  /**
   * Looks up a switch by its id on the given activity.
   */
  private static Switch get(HomeActivity home, int id) {
    return home.findViewById(id);
  }

  @Test
  public void switchesChangeTopicsAndSeriesSendsNoPushThenShowAgain() throws Exception {
    HomeActivity home = SettingsTest.openSettings();
    FirebaseMessaging.getInstance().topics.clear();
    server.pushTokens.clear();
    // Series starts on, so clicking it once turns it off.
    assertTrue(get(home, R.id.settings_push_switch_series).isChecked());
    get(home, R.id.settings_push_switch_default).performClick();
    get(home, R.id.settings_push_switch_ranking).performClick();
    get(home, R.id.settings_push_switch_solsarel).performClick();
    get(home, R.id.settings_push_switch_ranking).performClick();
    get(home, R.id.settings_push_switch_series).performClick();
    // Ranking is clicked twice and ends as it began, so its topic does not remain. Default and
    // solsarel are clicked once, and they are the only topics left.
    TestHost.settle();
    assertEquals(new HashSet<>(Arrays.asList("android_default", "android_solsarel")),
        FirebaseMessaging.getInstance().topics);
    Map<String, String> token = server.pushTokens.values().iterator().next();
    // Turning series off sends the token NO_PUSH to the server.
    assertEquals("NO_PUSH", token.get("token"));

    // Reopening the settings reads the saved states: default and solsarel on, ranking and series
    // off.
    home = SettingsTest.openSettings();
    assertTrue(get(home, R.id.settings_push_switch_default).isChecked());
    assertFalse(get(home, R.id.settings_push_switch_ranking).isChecked());
    assertTrue(get(home, R.id.settings_push_switch_solsarel).isChecked());
    assertFalse(get(home, R.id.settings_push_switch_series).isChecked());
  }
}
