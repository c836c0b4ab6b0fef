/*
 * Supplies the HTTP logging interceptor by asking ApiModule for a new one on each get(); it has no
 * dependencies, so the module is the only state held.
 */
package app.api;

import app.module.ApiModule;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public LoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(ApiModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(ApiModule instance) {
    // A null from the module fails here rather than reaching the HTTP client.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
