/*
 * Dagger factory for ConnectivityManager: get resolves the Context and passes it through the
 * static provideConnectivityManager to AppModule, which looks up the system service.
 */
package jp.co.brimeren.woman.topics.application;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // If no connectivity service is returned, this check throws NullPointerException with the
    // message rather than injecting null.
    return Preconditions.checkNotNull(AppModule.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
