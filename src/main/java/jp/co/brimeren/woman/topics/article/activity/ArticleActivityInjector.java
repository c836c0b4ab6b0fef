/*
 * Static setters for ArticleActivity's package-private presenter and analyticsTracker fields,
 * letting an injector in the same package fill them without going through a constructor.
 */
package jp.co.brimeren.woman.topics.article.activity;

import app.analytics.tracking.AnalyticsTracker;
import app.article.presenter.ClipPresenter;

public final class ArticleActivityInjector {
  public static void injectAnalyticsTracker(ArticleActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPresenter(ArticleActivity instance, ClipPresenter presenter) {
    instance.presenter = presenter;
  }
}
