/*
 * Dagger factory that builds a new WebPageOpener on each get, passing it the AnalyticsTracker the
 * provider returns at that moment; create only wraps the provider.
 */
package app.navigation.opener;

import app.analytics.tracking.AnalyticsTracker;
import dagger.internal.Factory;
import deeplink.navigation.WebPageOpener;
import javax.inject.Provider;

public final class WebPageOpenerFactory implements Factory<WebPageOpener> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public WebPageOpenerFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WebPageOpener get() {
    return new WebPageOpener(trackerProvider.get());
  }

  public static WebPageOpenerFactory create(Provider<AnalyticsTracker> trackerProvider) {
    return new WebPageOpenerFactory(trackerProvider);
  }
}
