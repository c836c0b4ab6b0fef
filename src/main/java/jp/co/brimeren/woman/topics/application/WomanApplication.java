package jp.co.brimeren.woman.topics.application;

import jp.co.brimeren.woman.topics.app.NewsApplication;
import android.content.Context;

import app.logging.crashlytics.setup.LoggingInitializer;

import jp.co.brimeren.woman.topics.application.component.ApplicationComponent;
import jp.co.brimeren.woman.topics.application.component.DaggerAppComponent;

/**
 * The application: runs the news screens' set-up (NewsApplication), then builds the graph once and sets up
 * logging from it.
 */
public class WomanApplication extends NewsApplication {

  private ApplicationComponent applicationComponent;

  LoggingInitializer loggingInitializer;

  public static WomanApplication get(Context context) {
    return (WomanApplication) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    applicationComponent = DaggerAppComponent.builder().application(new AppModule(this)).build();
    applicationComponent.inject(this);
    loggingInitializer.init();
  }

  public ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }
}
