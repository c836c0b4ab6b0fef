package app.topics.list.presenter;

import app.analytics.tracking.AnalyticsTracker;
import g.b.c;

public final class ArticleListPresenterFactory implements c<ArticleListPresenter> {
  private final j.a.a<AnalyticsTracker> trackerProvider;

  public ArticleListPresenterFactory(j.a.a<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ArticleListPresenter get() {
    // Creates a new presenter on each get, bound to the tracker the provider returns at that call.
    return newInstance(trackerProvider.get());
  }

  public static ArticleListPresenter newInstance(AnalyticsTracker tracker) {
    return new ArticleListPresenter(tracker);
  }
}
