/*
 * Supplies the TopicsApi that ContentRepository reads and writes through, creating it from the
 * Retrofit read from its provider on each get(). The base URL, interceptors and Gson converter all
 * come from that Retrofit's configuration in ApiModule.
 */
package app.api;

import app.api2.TopicsApi;
import app.module.ApiModule;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TopicsApiFactory implements Factory<TopicsApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public TopicsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopicsApi get() {
    return provideTopicsApi(module, retrofitProvider.get());
  }

  public static TopicsApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TopicsApiFactory(module, retrofitProvider);
  }

  public static TopicsApi provideTopicsApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module fails here instead of reaching the repository.
    return Preconditions.checkNotNull(instance.provideTopicsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
