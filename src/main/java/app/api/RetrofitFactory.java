/*
 * Supplies Retrofit by joining the OkHttpClient and Gson from their providers through
 * ApiModule.provideRetrofit. Both providers are read on every get(), and the module builds a new
 * Retrofit each time, so any sharing depends on the scope this factory is used in.
 */
package app.api;

import app.module.ApiModule;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, OkHttpClient client, Gson gson) {
    // The client goes first and the Gson second, matching provideRetrofit; a null result fails
    // here with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
