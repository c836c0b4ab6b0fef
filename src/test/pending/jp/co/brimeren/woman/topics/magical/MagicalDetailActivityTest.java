package jp.co.brimeren.woman.topics.magical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.StartApp;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.magical.activity.MagicalDetailActivity;
import jp.co.brimeren.woman.topics.magical.model.Type;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Profile;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.TopicsServer;

/** The magical detail screen shows the server's page for the stored self profile, else the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class MagicalDetailActivityTest {
  private static TopicsServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = TopicsServer.start();
    System.setProperty("api.base_url", server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  private MagicalDetailActivity open() throws Exception {
    MagicalDetailActivity activity = Robolectric.buildActivity(MagicalDetailActivity.class,
        MagicalDetailActivity.createIntent(RuntimeEnvironment.getApplication(), Type.SELF)).setup().get();
    StartApp.settle();
    return activity;
  }

  @Test
  public void showsTheDetailOfTheStoredSelfProfile() throws Exception {
    Thread insert = new Thread(() -> new DatabaseProvider(RuntimeEnvironment.getApplication()).getDatabase()
        .insertIntoProfile(new Profile(Relationship.SELF, new LocalDate(1990, 4, 1), Gender.FEMALE, "花子",
            jp.co.brimeren.woman.topics.profile.model.Prefecture.UNKNOWN, new java.sql.Timestamp(0))));
    insert.start();
    insert.join();
    MagicalDetailActivity activity = open();
    WebView content = activity.getSupportFragmentManager().findFragmentById(R.id.content_view).requireView()
        .findViewById(R.id.content_view);
    assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("花子"));
    assertEquals(View.GONE, activity.findViewById(R.id.placeholder).getVisibility());
  }

  @Test
  public void withoutAProfileShowsThePlaceholder() throws Exception {
    MagicalDetailActivity activity = open();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder).getVisibility());
  }
}
