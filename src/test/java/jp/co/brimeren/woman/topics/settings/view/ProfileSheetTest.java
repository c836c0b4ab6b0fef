/*
 * Walks the first-child profile sheet opened from settings. The complete button stays disabled
 * until a name is typed; a gender and birthday are then picked, and completing stores the child
 * and enables the second-child row. The stored profile is read back through ProfileRepository, and
 * reopening the sheet must refill its fields from it.
 */
package jp.co.brimeren.woman.topics.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import app.profile.ProfileRepository;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Profile;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileSheetTest extends ServerTest {
  @Test
  public void childSheetNeedsANameThenStoresTheMemberAndHandsBackTheResult() throws Exception {
    HomeActivity home = SettingsTest.openSettings();
    // The second-child row stays disabled while no first child is stored.
    assertFalse(home.findViewById(R.id.settings_child_2_profile).isEnabled());
    SettingsTest.click(home, R.id.settings_child_1_profile);
    TestHost.settle();
    View sheet = home.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE").getView();
    Button complete = sheet.findViewById(R.id.button_proceed);
    // Here the button depends on the name alone: gender and birthday are set only after it is
    // already enabled.
    assertFalse(complete.isEnabled());
    ((EditText) sheet.findViewById(R.id.name)).setText("Hana");
    assertTrue(complete.isEnabled());
    sheet.findViewById(R.id.gender_male).performClick();
    sheet.findViewById(R.id.birthday).performClick();
    // The main looper is idled so the click's pending work runs before the latest dialog is
    // fetched.
    ShadowLooper.idleMainLooper();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months start at 0, so (2016, 2, 5) is 5 March 2016, which the stored
    // LocalDate(2016, 3, 5) must equal.
    picker.updateDate(2016, 2, 5);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    complete.performClick();
    TestHost.settle();
    assertTrue(home.findViewById(R.id.settings_child_2_profile).isEnabled());
    // getChildAt(0) reads the first child slot, the one the child 1 row edits.
    Profile child = new ProfileRepository(new DatabaseProvider(home)).getChildAt(0).blockingGet();
    assertEquals("Hana", child.getName());
    assertEquals(Gender.MALE, child.getGender());
    assertEquals(new LocalDate(2016, 3, 5), child.getBirthday());
    // Reopening finds the sheet again by its PROFILE_SINGLE tag, and it must show the stored name
    // and gender.
    SettingsTest.click(home, R.id.settings_child_1_profile);
    TestHost.settle();
    sheet = home.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE").getView();
    assertEquals("Hana", ((EditText) sheet.findViewById(R.id.name)).getText().toString());
    assertTrue(((RadioButton) sheet.findViewById(R.id.gender_male)).isChecked());
  }
}
