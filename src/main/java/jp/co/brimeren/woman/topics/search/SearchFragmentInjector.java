/*
 * Fills a SearchFragment's analytics and presenter fields by direct assignment. Each static method
 * touches only its own field, so they can be called in either order.
 */
package jp.co.brimeren.woman.topics.search;

import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class SearchFragmentInjector {
  public static void injectAnalyticsTracker(SearchFragment instance,
      AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectPresenter(SearchFragment instance,
      SearchPresenter firstPresenter) {
    instance.presenter = firstPresenter;
  }
}
