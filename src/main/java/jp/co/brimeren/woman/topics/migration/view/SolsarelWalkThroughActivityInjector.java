/*
 * Fills the two dependency fields of a SolsarelWalkThroughActivity, the analytics tracker and the
 * presenter, by plain assignment. Each method sets exactly one field, so the two calls may run in
 * either order.
 */
package jp.co.brimeren.woman.topics.migration.view;

import app.analytics.tracking.AnalyticsTracker;

import jp.co.brimeren.woman.topics.migration.presenter.SolsarelWalkThroughPresenter;

public final class SolsarelWalkThroughActivityInjector {
  public static void injectAnalyticsTracker(SolsarelWalkThroughActivity target,
                                     AnalyticsTracker analytics) {
    target.analytics = analytics;
  }

  public static void injectPresenter(SolsarelWalkThroughActivity target,
                                     SolsarelWalkThroughPresenter presenter) {
    target.presenter = presenter;
  }
}
