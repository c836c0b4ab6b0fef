/*
 * Supplies MaintenanceInterceptor, which needs no dependencies, so create() returns one shared
 * factory from a holder class while each get() makes a new interceptor.
 */
package app.api.interceptor;

import app.module.interceptor.MaintenanceInterceptor;

import dagger.internal.Factory;

public final class MaintenanceInterceptorFactory implements Factory<MaintenanceInterceptor> {
  @Override
  public MaintenanceInterceptor get() {
    return newInstance();
  }

  public static MaintenanceInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaintenanceInterceptor newInstance() {
    return new MaintenanceInterceptor();
  }

  /**
   * The holder class defers building the shared factory until create() first needs it; JVM class
   * initialization runs that step once.
   */
  private static final class InstanceHolder {
    private static final MaintenanceInterceptorFactory INSTANCE = new MaintenanceInterceptorFactory();
  }
}
