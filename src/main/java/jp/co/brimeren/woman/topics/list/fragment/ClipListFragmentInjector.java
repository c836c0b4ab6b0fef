/*
 * Sets ClipListFragment's analytics tracker and presenter by writing its package-visible fields
 * directly; the two methods are independent and can run in either order.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import app.analytics.tracking.AnalyticsTracker;
import app.list.presenter.FavoriteArticleListPresenter;

public final class ClipListFragmentInjector {
  public static void injectAnalyticsTracker(ClipListFragment parameter, AnalyticsTracker argument) {
    parameter.tracker = argument;
  }

  public static void injectPresenter(ClipListFragment parameter,
      FavoriteArticleListPresenter argument) {
    parameter.presenter = argument;
  }
}
