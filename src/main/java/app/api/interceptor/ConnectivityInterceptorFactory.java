/*
 * Supplies ConnectivityInterceptor built around a NetworkChecker read from its provider on each
 * get(). Because this factory holds a provider, create() makes a new factory on every call instead
 * of returning a shared one as the dependency-free interceptor factories do.
 */
package app.api.interceptor;

import app.api.NetworkChecker;
import app.module.interceptor.ConnectivityInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityInterceptorFactory implements Factory<ConnectivityInterceptor> {
  private final Provider<NetworkChecker> networkCheckerProvider;

  public ConnectivityInterceptorFactory(Provider<NetworkChecker> networkCheckerProvider) {
    this.networkCheckerProvider = networkCheckerProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return newInstance(networkCheckerProvider.get());
  }

  public static ConnectivityInterceptorFactory create(Provider<NetworkChecker> networkCheckerProvider) {
    return new ConnectivityInterceptorFactory(networkCheckerProvider);
  }

  /**
   * Lets a caller that already holds a checker build the interceptor without a provider.
   */
  public static ConnectivityInterceptor newInstance(NetworkChecker networkChecker) {
    return new ConnectivityInterceptor(networkChecker);
  }
}
