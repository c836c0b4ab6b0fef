/*
 * Supplies FirebaseAnalytics to Dagger: get() asks the Context provider for a Context on every
 * call and passes it to the static provide method, which delegates to AnalyticsProviders and
 * throws NullPointerException with the given message if the result is null. create() does the same
 * as calling the constructor.
 */
package ad.di.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNull(AnalyticsProviders.getFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
