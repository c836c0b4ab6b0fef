/*
 * Supplies ApiParamsInterceptor, which needs no dependencies: create() returns one shared factory
 * from a holder class, while each get() makes a new interceptor.
 */
package app.api.interceptor;

import app.module.interceptor.ApiParamsInterceptor;

import dagger.internal.Factory;

public final class ApiParamsInterceptorFactory implements Factory<ApiParamsInterceptor> {
  @Override
  public ApiParamsInterceptor get() {
    return newInstance();
  }

  public static ApiParamsInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiParamsInterceptor newInstance() {
    return new ApiParamsInterceptor();
  }

  /**
   * The holder class is loaded only when create() first touches it, and JVM class initialization
   * builds the shared factory once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ApiParamsInterceptorFactory INSTANCE = new ApiParamsInterceptorFactory();
  }
}
