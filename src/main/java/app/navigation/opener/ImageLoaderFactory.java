package app.navigation.opener;

import app.analytics.tracking.AnalyticsTracker;
import dagger.internal.Factory;
import deeplink.navigation.FragmentPresenter;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<FragmentPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public ImageLoaderFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FragmentPresenter get() {
    return new FragmentPresenter(trackerProvider.get());
  }

  public static ImageLoaderFactory create(Provider<AnalyticsTracker> trackerProvider) {
    return new ImageLoaderFactory(trackerProvider);
  }
}
