/*
 * Dagger factory that builds a new ShareLauncher on each get from the AnalyticsTracker the
 * provider returns then; newInstance does the same from a tracker already resolved, and create
 * only wraps the provider.
 */
package app.share.launcher;

import app.analytics.tracking.AnalyticsTracker;
import app.share.sharing.ShareLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareLauncherFactory implements Factory<ShareLauncher> {
  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  public ShareLauncherFactory(Provider<AnalyticsTracker> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ShareLauncher get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static ShareLauncherFactory create(Provider<AnalyticsTracker> analyticsManagerProvider) {
    return new ShareLauncherFactory(analyticsManagerProvider);
  }

  public static ShareLauncher newInstance(AnalyticsTracker analyticsManager) {
    return new ShareLauncher(analyticsManager);
  }
}
