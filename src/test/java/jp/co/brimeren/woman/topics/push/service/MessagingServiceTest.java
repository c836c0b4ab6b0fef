/*
 * Feeds Firebase RemoteMessages straight into MessagingService.onMessageReceived and inspects what
 * is posted through Robolectric's NotificationManager shadow: each notification's channel and the
 * Intent inside its content PendingIntent. The single test sends an article push, a ranking push,
 * and a solsarel push both before and after a profile and a wizard flag are stored. This shows
 * that the solsarel push's target screen depends on that stored state. The open helper posts the
 * message and checks the channel; the test checks the target screen and its extras.
 */
package jp.co.brimeren.woman.topics.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import app.profile.ProfileRepository;
import app.profile.prefs.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.AppModule;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final MessagingService service = Robolectric.setupService(MessagingService.class);

  @Test
  public void eachPushPostsANotificationThatOpensItsScreenOnItsChannel() {
    // An expub push with an article_code opens the article screen, carrying the code and a flag
    // saying it came from a notification.
    Intent article = open("expub", "x", "default", "article_code", "a1", "package", "p1", "notification", "{\"title\":\"T\",\"body\":\"B\"}");
    assertEquals("jp.co.brimeren.woman.topics.article.activity.ArticleActivity", article.getComponent().getClassName());
    assertEquals("a1", article.getStringExtra("EXTRA_ARTICLE_CODE"));
    assertTrue(article.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false));
    // A ranking push falls back to the home screen with no extras at all, so getExtras is null
    // rather than an empty bundle.
    Intent other = open("ranking", "x", "default");
    assertEquals("jp.co.brimeren.woman.topics.home.activity.HomeActivity", other.getComponent().getClassName());
    assertEquals(null, other.getExtras());
    // With no stored profile or seen wizard, this push also lands on home, with its tab
    // preselected through DEFAULT_TAB_ID, and it goes out on the "solsarel" channel instead of
    // "default".
    Intent solsarel = open("solsarel", "detail", "solsarel");
    assertEquals("jp.co.brimeren.woman.topics.home.activity.HomeActivity", solsarel.getComponent().getClassName());
    assertEquals(R.id.bottombar_solsarel, solsarel.getIntExtra("DEFAULT_TAB_ID", 0));

    // Once a self profile, one child and the wizard-seen flag are stored, the same push opens
    // DetailActivity directly. blockingGet makes each save finish before the next step runs.
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(app));
    profiles.saveSelf(new LocalDate(1990, 1, 1), Gender.FEMALE, Prefecture.TOKYO).blockingGet();
    profiles.saveChild(0, "", new LocalDate(2020, 1, 1), Gender.MALE).blockingGet();
    new PreferenceStore(AppModule.provideSharedPreferences(app), profiles).setSolsarelWizardSeen(true);
    Intent detail = open("solsarel", "detail", "solsarel");
    assertEquals("jp.co.brimeren.woman.topics.solsarel.view.DetailActivity", detail.getComponent().getClassName());
    assertTrue(detail.getBooleanExtra("KEY_FROM_NOTIFICATION", false));
  }

  /**
   * Builds the data bundle from pushtype, type and the key/value pairs in more, so more must hold
   * an even count or more[i + 1] throws ArrayIndexOutOfBoundsException. The notification is looked
   * up by message.hashCode(), so the service has to post under that id. A push that posts nothing
   * leaves posted null, and the case fails at getChannelId.
   */
  private Intent open(String pushType, String type, String channel, String... more) {
    Bundle data = new Bundle();
    data.putString("pushtype", pushType);
    data.putString("type", type);
    for (int i = 0; i < more.length; i += 2) {
      data.putString(more[i], more[i + 1]);
    }
    RemoteMessage message = new RemoteMessage(data);
    service.onMessageReceived(message);
    Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(message.hashCode());
    assertEquals(channel, posted.getChannelId());
    assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel)); // created at the start
    // getSavedIntent returns the Intent wrapped in the content PendingIntent, which is what a tap
    // on the notification would start.
    return shadowOf(posted.contentIntent).getSavedIntent();
  }
}
