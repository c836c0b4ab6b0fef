/*
 * One test calls AlarmReceiver.onReceive directly with an empty Intent and reads
 * NotificationManager's shadow for notification id 0. With the notification preference set to
 * "off" nothing is posted. After the preferences are cleared, the night message is posted.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.AlarmReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
  @Test
  public void postsTheNightNotificationOnlyWhenItIsOn() {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(app.getString(R.string.pref_notification_key), "off").commit();
    new AlarmReceiver().onReceive(app, new Intent());
    assertNull(Shadows.shadowOf(manager).getNotification(0));

    // Clearing every preference leaves the key unset, and the test expects the notification to be
    // posted in that state.
    PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    new AlarmReceiver().onReceive(app, new Intent());
    Notification notification = Shadows.shadowOf(manager).getNotification(0);
    assertEquals(app.getString(R.string.night_notification_message),
        Shadows.shadowOf(notification).getContentText());
  }
}
