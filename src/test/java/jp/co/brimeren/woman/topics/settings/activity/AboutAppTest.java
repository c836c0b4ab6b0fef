package jp.co.brimeren.woman.topics.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.settings.view.SettingsTest;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest extends ServerTest {
  @Test
  public void aboutShowsThisYearsCopyrightAndLicencesShow() throws Exception {
    HomeActivity home = SettingsTest.openSettings();
    // click returns the Intent the row started, so the screen built from it is launched exactly as
    // the row requested.
    Intent about = SettingsTest.click(home, R.id.settings_about_app);
    AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
    assertEquals(screen.getString(R.string.about_app_solsarel_copyright, LocalDate.now().getYear()),
        ((TextView) screen.findViewById(R.id.solsarelCopyright)).getText().toString());
    Intent licence = SettingsTest.click(home, R.id.settings_license);
    LicenseActivity licences = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
    // isShown is true only if the toolbar and every ancestor are visible and attached, so this
    // checks that the licence screen came up with its toolbar.
    assertTrue(licences.findViewById(R.id.toolbar).isShown());
  }
}
