/*
 * Starts the app process. After the parent set-up, onCreate builds the component, injects this
 * instance, starts logging and registers two notification channels. Other code reaches the
 * component through get(context).getApplicationComponent(), which returns null before onCreate has
 * run.
 */
package jp.co.brimeren.woman.topics.application;

import jp.co.brimeren.woman.topics.app.NewsApplication;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.logging.crashlytics.setup.LoggingInitializer;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.component.ApplicationComponent;
import jp.co.brimeren.woman.topics.application.component.DaggerAppComponent;

/**
 * The application: runs the news screens' set-up (NewsApplication), then builds the graph once and sets up
 * logging from it, and creates the notification channels that pushes are posted on.
 */
public class WomanApplication extends NewsApplication {

  private ApplicationComponent applicationComponent;

  /**
   * Package-visible so WomanApplicationInjector can assign it; it stays null until inject runs in
   * onCreate.
   */
  LoggingInitializer loggingInitializer;

  /**
   * The cast throws ClassCastException if the process's Application object is not a
   * WomanApplication.
   */
  public static WomanApplication get(Context context) {
    return (WomanApplication) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    applicationComponent = DaggerAppComponent.builder().application(new AppModule(this)).build();
    // Injection must come before init, because loggingInitializer is null until this call fills
    // it.
    applicationComponent.inject(this);
    loggingInitializer.init();
    // NotificationChannel exists only from API 26 (O), so older devices skip channel creation
    // entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notifications = getSystemService(NotificationManager.class);
      notifications.createNotificationChannel(new NotificationChannel(getString(R.string.push_channel_id_default),
          getString(R.string.push_channel_name_default), NotificationManager.IMPORTANCE_DEFAULT));
      notifications.createNotificationChannel(new NotificationChannel(getString(R.string.push_channel_id_solsarel),
          getString(R.string.push_channel_name_solsarel), NotificationManager.IMPORTANCE_DEFAULT));
    }
  }

  public ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }
}
