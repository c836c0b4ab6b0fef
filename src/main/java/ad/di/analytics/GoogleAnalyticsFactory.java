/*
 * Supplies GoogleAnalytics to Dagger in the same way: each get() pulls a Context from the
 * provider, AnalyticsProviders resolves the instance from its application context, and a null
 * result raises NullPointerException with the given message instead of being returned.
 */
package ad.di.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final Provider<Context> contextProvider;

  public GoogleAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return provideGoogleAnalytics(contextProvider.get());
  }

  public static GoogleAnalyticsFactory create(Provider<Context> contextProvider) {
    return new GoogleAnalyticsFactory(contextProvider);
  }

  public static GoogleAnalytics provideGoogleAnalytics(Context context) {
    return Preconditions.checkNotNull(AnalyticsProviders.getGoogleAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
