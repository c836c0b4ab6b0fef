/*
 * Builds a CategoryPagerPresenter on every get() call, taking the AnalyticsTracker from the held
 * provider at that moment; newInstance lets code that already has a tracker build the presenter
 * directly.
 */
package app.topics.list.presenter;

import app.analytics.tracking.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryPagerPresenterFactory implements Factory<CategoryPagerPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public CategoryPagerPresenterFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CategoryPagerPresenter get() {
    return newInstance(trackerProvider.get());
  }

  public static CategoryPagerPresenter newInstance(AnalyticsTracker tracker) {
    return new CategoryPagerPresenter(tracker);
  }
}
