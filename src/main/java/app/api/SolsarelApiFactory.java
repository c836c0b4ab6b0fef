/*
 * Supplies the SolsarelApi by letting ApiModule create the interface from the Retrofit read from
 * its provider on each get(). It shares the Retrofit configuration, and so the base URL,
 * interceptors and converter, with the Topics and Payment APIs.
 */
package app.api;

import app.api2.SolsarelApi;
import app.module.ApiModule;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SolsarelApiFactory implements Factory<SolsarelApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SolsarelApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SolsarelApi get() {
    return provideSolsarelApi(module, retrofitProvider.get());
  }

  public static SolsarelApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SolsarelApiFactory(module, retrofitProvider);
  }

  public static SolsarelApi provideSolsarelApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSolsarelApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
