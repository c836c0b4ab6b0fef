/*
 * Writes an analytics tracker and an AboutAppPresenter into an AboutAppActivity's fields. Each
 * static method sets one field and returns nothing.
 */
package jp.co.brimeren.woman.topics.settings.activity;

import jp.co.brimeren.woman.topics.settings.presenter.AboutAppPresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class AboutAppActivityInjector {
  public static void injectAnalyticsTracker(AboutAppActivity instance,
      AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectPresenter(AboutAppActivity instance, AboutAppPresenter presenter) {
    instance.presenter = presenter;
  }
}
