/*
 * Checks that AnalyticsSender.sendEvent builds a Firebase event from a family profile saved in the
 * Robolectric database. The self, partner and two children written through ProfileRepository come
 * out twice: as age, gender and child-numbered event parameters, and as string user properties.
 * The caller's String and int parameters pass through under their event names, while a Long
 * parameter is dropped.
 */
package app.analytics.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import app.profile.ProfileRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.HashMap;
import java.util.Map;
import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.analytics.model.Parameter.Companion.Key;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSenderTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void eventsCarryTheStoredFamilyAsParametersAndUserPropertiesAndOnlyTextOrWholeNumbers() {
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(app));
    LocalDate today = LocalDate.now();
    profiles.saveSelf(today.minusYears(30), Gender.FEMALE, Prefecture.TOKYO).blockingGet();
    // Born 33 years ago plus one day, so the birthday is tomorrow and the partner is still 32, not
    // 33.
    profiles.savePartner(today.minusYears(33).plusDays(1), Gender.MALE).blockingGet();
    // Children are saved by index 0 and 1 but read back as child_1 and child_2.
    profiles.saveChild(0, "a", today.minusYears(4), Gender.MALE).blockingGet();
    profiles.saveChild(1, "b", today.minusYears(1), Gender.FEMALE).blockingGet();
    Map<Key, Object> params = new HashMap<>();
    params.put(Key.ITEM_ID, "a001");
    params.put(Key.ITEM_INDEX, 3);
    // A Long value; the assertion below shows it is left out of the event, because only text and
    // whole int values are kept.
    params.put(Key.RANK, 2L);

    new AnalyticsSender(app).sendEvent(Event.MYPAGE_SHARE, params);

    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
    // The sent event is the last pair in the recorded list: first is the event name and second is
    // its parameter bundle.
    Bundle sent = analytics.events.get(analytics.events.size() - 1).second;
    assertEquals("mypage_share", analytics.events.get(analytics.events.size() - 1).first);
    assertEquals("a001", sent.getString("item_id"));
    assertEquals(3, sent.getInt("index"));
    assertFalse(sent.containsKey("rank"));
    // These keys are added on every send; only their presence is checked, because their values
    // depend on the clock.
    assertTrue(sent.containsKey("date") && sent.containsKey("week") && sent.containsKey("time"));
    assertEquals("female/30/TOKYO/32/2", sent.getString("gender") + "/" + sent.getInt("age") + "/"
        + sent.getString("prefecture") + "/" + sent.getInt("partner_age") + "/" + sent.getInt("children_count"));
    assertEquals("male/4/female/1", sent.getString("child_1_gender") + "/" + sent.getInt("child_1_age") + "/"
        + sent.getString("child_2_gender") + "/" + sent.getInt("child_2_age"));
    // The birthday user property is the self's birth date formatted yyyyMMdd.
    assertEquals(today.minusYears(30).toString("yyyyMMdd"), analytics.userProperties.get("birthday"));
    // User properties hold strings, so ages that are ints in the bundle come back here as text.
    assertEquals("32", analytics.userProperties.get("partner_age"));
    assertEquals("1", analytics.userProperties.get("child_2_age"));
  }
}
