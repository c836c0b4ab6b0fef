/*
 * Drives AppRater through its prompt cycle on a plain activity. The test clicks dialog buttons and
 * checks both the answer codes passed to the callback and the values left in the default shared
 * preferences. The sequence covers later, accept (which opens the market link) and never, in that
 * order.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import jp.co.brimeren.apprater.AppRater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
  @Test
  public void eachAnswerIsReportedAndStored() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
    List<Integer> answers = new ArrayList<>();
    AppRater rater = AppRater.newInstance();
    rater.showOnlyJapanese = false;
    rater.usesUntilPrompt = 2;

    // With usesUntilPrompt 2, the first call only counts and returns false; the second shows the
    // dialog.
    assertFalse(rater.showAppRater(activity, answers::add));
    assertTrue(rater.showAppRater(activity, answers::add));
    click(DialogInterface.BUTTON_NEUTRAL);
    // Later resets app_rater_pass_count to 0, so two more calls are needed before the next prompt.
    // The -1 default would show if the key were missing.
    assertEquals(0, sp.getInt("app_rater_pass_count", -1));
    assertFalse(rater.showAppRater(activity, answers::add));
    assertTrue(rater.showAppRater(activity, answers::add));
    click(DialogInterface.BUTTON_POSITIVE);
    assertEquals("market://details?id=" + activity.getPackageName(),
        org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    // After accepting, no prompt is shown. Forcing app_rater_can_show back to true allows one more
    // prompt, which is refused with never and leaves the flag false.
    assertFalse(rater.showAppRater(activity, answers::add));
    sp.edit().putBoolean("app_rater_can_show", true).commit();
    assertTrue(rater.showAppRater(activity, answers::add));
    click(DialogInterface.BUTTON_NEGATIVE);

    assertEquals(List.of(AppRater.APP_RATER_DIALOG_LATER, AppRater.APP_RATER_DIALOG_ACCEPT,
        AppRater.APP_RATER_DIALOG_NEVER), answers);
    assertFalse(sp.getBoolean("app_rater_can_show", true));
  }

  /**
   * Presses a button on the latest dialog and idles the main looper, so its listener work runs
   * before the next assertion.
   */
  private static void click(int which) {
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
    ShadowLooper.idleMainLooper();
  }
}
