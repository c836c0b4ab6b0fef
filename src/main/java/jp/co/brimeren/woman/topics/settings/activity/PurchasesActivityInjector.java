/*
 * Supplies a PurchasesActivity with its analytics tracker, ProfileFormatter and
 * PurchasesPresenter. Each static method assigns its argument to one field. No method checks its
 * argument, so a null passed in is stored as is.
 */
package jp.co.brimeren.woman.topics.settings.activity;

import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;
import jp.co.brimeren.woman.topics.settings.presenter.PurchasesPresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class PurchasesActivityInjector {
  public static void injectAnalyticsTracker(PurchasesActivity instance,
      AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  /**
   * The ProfileFormatter is stored in the formatter field.
   */
  public static void injectProfileFormatter(PurchasesActivity instance, ProfileFormatter adapter) {
    instance.formatter = adapter;
  }

  public static void injectPresenter(PurchasesActivity instance, PurchasesPresenter presenter) {
    instance.presenter = presenter;
  }
}
