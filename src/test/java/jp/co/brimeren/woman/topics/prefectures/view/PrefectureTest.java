/*
 * Tests the prefecture picker. It is opened from the settings row, where a chosen prefecture is
 * stored and shown again when the screen is reopened, and it is also opened directly in each edit
 * mode to check what cancel returns. The result codes are ResultType ordinals read from the
 * finished activity.
 */
package jp.co.brimeren.woman.topics.prefectures.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.model.ResultType;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.settings.view.SettingsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrefectureTest extends ServerTest {
  /**
   * Builds, creates, starts and resumes the screen for the given intent.
   */
  private static PrefectureActivity open(Intent intent) {
    return Robolectric.buildActivity(PrefectureActivity.class, intent).setup().get();
  }

  @Test
  public void settingsRowStoresThePickedPrefectureAndShowsItAgain() throws Exception {
    HomeActivity home = SettingsTest.openSettings();
    // SettingsTest.click returns the intent that the settings row started, which is reused here to
    // open the screen twice.
    Intent intent = SettingsTest.click(home, R.id.settings_prefectures);
    PrefectureActivity screen = open(intent);
    Button proceed = screen.findViewById(R.id.button_proceed);
    // Proceed stays disabled until a prefecture is picked.
    assertFalse(proceed.isEnabled());
    // Spinner positions follow the Prefecture enum order, so the ordinal selects Kyoto.
    screen.prefectureSpinner.setSelection(Prefecture.KYOTO.ordinal());
    // Lets the selection listener run so the button state changes.
    TestHost.settle();
    assertTrue(proceed.isEnabled());
    proceed.performClick();
    assertTrue(screen.isFinishing());
    assertEquals(ResultType.COMPLETED.ordinal(), shadowOf(screen).getResultCode());
    // A second screen opened from the same intent loads the stored choice.
    assertEquals(Prefecture.KYOTO, open(intent).getPrefecture());
  }

  @Test
  public void cancelSkipsOnlyInTheIntroduction() {
    // Both modes run in one test, with a fresh screen each time.
    for (PrefectureEditMode mode : new PrefectureEditMode[] {PrefectureEditMode.SETTING, PrefectureEditMode.INTRODUCTION}) {
      PrefectureActivity screen = open(PrefectureActivity.newIntent(RuntimeEnvironment.getApplication(), mode));
      screen.findViewById(R.id.button_cancel).performClick();
      // Runs whatever the click posted before the result is checked.
      ShadowLooper.idleMainLooper();
      assertTrue(screen.isFinishing());
      // Cancel gives CANCELED in settings and SKIPPED in the introduction.
      assertEquals((mode == PrefectureEditMode.SETTING ? ResultType.CANCELED : ResultType.SKIPPED).ordinal(),
          shadowOf(screen).getResultCode());
    }
  }
}
