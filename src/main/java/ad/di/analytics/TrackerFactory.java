/*
 * Supplies a configured Tracker to Dagger: get() takes a GoogleAnalytics instance from the
 * provider and runs AnalyticsProviders.configureTracker on it, so each call asks for a new tracker
 * and reapplies its settings. The field named trackerProvider supplies the GoogleAnalytics
 * instance, not a Tracker; a null tracker throws NullPointerException.
 */
package ad.di.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<Tracker> {
  private final Provider<GoogleAnalytics> trackerProvider;

  public TrackerFactory(Provider<GoogleAnalytics> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Tracker get() {
    return provideTracker(trackerProvider.get());
  }

  public static TrackerFactory create(Provider<GoogleAnalytics> trackerProvider) {
    return new TrackerFactory(trackerProvider);
  }

  public static Tracker provideTracker(GoogleAnalytics tracker) {
    return Preconditions.checkNotNull(AnalyticsProviders.configureTracker(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
