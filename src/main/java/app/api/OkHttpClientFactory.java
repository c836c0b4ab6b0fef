/*
 * Supplies the OkHttpClient by reading the four interceptor providers on each get() and passing
 * them to ApiModule.provideOkHttpClient, which decides the order they run in.
 * ApiModule.provideRetrofit takes this client type, so the Topics, Solsarel and Payment APIs all
 * send their requests through these interceptors. The static create and provideOkHttpClient let
 * callers build the factory or the client without an instance.
 */
package app.api;

import app.module.ApiModule;
import app.module.interceptor.ApiParamsInterceptor;
import app.module.interceptor.ConnectivityInterceptor;
import app.module.interceptor.MaintenanceInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
  private final Provider<ApiParamsInterceptor> apiParamsInterceptorProvider;
  private final Provider<MaintenanceInterceptor> maintenanceInterceptorProvider;

  public OkHttpClientFactory(ApiModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<ConnectivityInterceptor> connectivityInterceptorProvider, Provider<ApiParamsInterceptor> apiParamsInterceptorProvider, Provider<MaintenanceInterceptor> maintenanceInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.apiParamsInterceptorProvider = apiParamsInterceptorProvider;
    this.maintenanceInterceptorProvider = maintenanceInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments go in provideOkHttpClient's parameter order (logging, connectivity, params,
    // maintenance), which differs from the order the module adds them: connectivity first, logging
    // last. Every call reads all four providers and the module builds a new client, so sharing one
    // client depends on how this factory is scoped.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), connectivityInterceptorProvider.get(), apiParamsInterceptorProvider.get(), maintenanceInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(ApiModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<ConnectivityInterceptor> connectivityInterceptorProvider, Provider<ApiParamsInterceptor> apiParamsInterceptorProvider, Provider<MaintenanceInterceptor> maintenanceInterceptorProvider) {
    return new OkHttpClientFactory(module, loggingInterceptorProvider, connectivityInterceptorProvider, apiParamsInterceptorProvider, maintenanceInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, HttpLoggingInterceptor loggingInterceptor, ConnectivityInterceptor connectivityInterceptor, ApiParamsInterceptor apiParamsInterceptor, MaintenanceInterceptor maintenanceInterceptor) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, connectivityInterceptor, apiParamsInterceptor, maintenanceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
