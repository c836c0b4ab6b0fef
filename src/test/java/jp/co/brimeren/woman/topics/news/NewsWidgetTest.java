/*
 * Creates a home-screen widget, runs the NewsService start that the widget provider requests, and
 * reads the headline from the RemoteViews the service keeps. A next-button intent sent to the same
 * service then moves the widget to the next headline. The server is stopped before that second
 * command, so the next headline must come from data the first command loaded.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsWidgetProvider;
import jp.co.brimeren.woman.topics.service.NewsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import server.TopicsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class NewsWidgetTest {
  @Test
  public void theWidgetShowsHeadlinesAndTurnsToTheNextOne() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("news.api", server.newsApiUrl());
    NewsApplication app = NewsApplication.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
    // Creating the widget makes its provider start NewsService, which the next line picks up.
    widgets.createWidget(NewsWidgetProvider.class, R.layout.widget_news);

    Intent started = Shadows.shadowOf(app).getNextStartedService();
    assertEquals(NewsService.class.getName(), started.getComponent().getClassName());
    // Runs the service's start with flags 0 and start id 1, using the intent the provider sent.
    ServiceController<NewsService> service = Robolectric.buildService(NewsService.class, started).create().startCommand(0, 1);
    NewsListActivityTest.settle();
    server.stop();
    assertEquals("おむつ替えが楽になる便利グッズ", title(service.get()));

    // The action string selects the next-headline branch; start id 2 follows the first command.
    service.withIntent(new Intent("jp.co.brimeren.woman.topics.service.NewsService.NEXT_BUTTON_CLICK")).startCommand(0, 2);
    assertEquals("使ってよかったベビーカー", title(service.get()));
  }

  /** The headline of the views the service hands to the widget (Robolectric keeps no per-provider update). */
  private static String title(NewsService service) {
    // The service keeps its latest RemoteViews in the field view, which is read by reflection.
    RemoteViews views = ReflectionHelpers.getField(service, "view");
    // Applying the views with a FrameLayout parent inflates the real layout, so its title text can
    // be read.
    View widget = views.apply(service, new FrameLayout(service));
    return ((TextView) widget.findViewById(R.id.title)).getText().toString();
  }
}
