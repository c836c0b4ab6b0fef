/*
 * Sets the analytics tracker and the presenter of a DetailActivity by direct field assignment.
 * Each method touches one field, and neither depends on the other having run.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import app.analytics.tracking.AnalyticsTracker;

import jp.co.brimeren.woman.topics.solsarel.presenter.DetailPresenter;

public final class DetailActivityInjector {
  public static void injectAnalyticsTracker(DetailActivity target,
                                            AnalyticsTracker analyticsManager) {
    target.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(DetailActivity target,
                                     DetailPresenter presenter) {
    target.presenter = presenter;
  }
}
