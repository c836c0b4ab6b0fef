/*
 * Sets a SearchResultFragment's analytics tracker and ArticleSearchPresenter by writing each
 * argument into its matching field. The two methods are independent, so their order does not
 * matter.
 */
package jp.co.brimeren.woman.topics.search.view2;

import jp.co.brimeren.woman.topics.search.presenter.ArticleSearchPresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class SearchResultFragmentInjector {
  public static void injectAnalyticsTracker(SearchResultFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(SearchResultFragment instance,
      ArticleSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
