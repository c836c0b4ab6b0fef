/*
 * Supplies NetworkChecker around the ConnectivityManager read from its provider on each get(). The
 * checker is what ConnectivityInterceptorFactory needs to build its interceptor, which ApiModule
 * adds first to the HTTP client.
 */
package app.api.repository;

import android.net.ConnectivityManager;
import app.api.NetworkChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkCheckerFactory implements Factory<NetworkChecker> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkCheckerFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkChecker get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkCheckerFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkCheckerFactory(connectivityManagerProvider);
  }

  /**
   * Each call wraps the given manager in a new checker, which holds nothing else.
   */
  public static NetworkChecker newInstance(ConnectivityManager connectivityManager) {
    return new NetworkChecker(connectivityManager);
  }
}
