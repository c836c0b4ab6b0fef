package app.topics.list.presenter;

import app.analytics.tracking.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleListPresenterFactory implements Factory<ArticleListPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public ArticleListPresenterFactory(Provider<AnalyticsTracker> trackerProvider) {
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
