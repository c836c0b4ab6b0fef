/*
 * Supplies the PaymentApi by having ApiModule create the interface from the Retrofit read from its
 * provider on each get(). The module builds the Topics and Solsarel APIs the same way, so all
 * three share the base URL, interceptors and Gson converter that provideRetrofit sets up.
 */
package app.api;

import app.api2.PaymentApi;
import app.module.ApiModule;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentApiFactory implements Factory<PaymentApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PaymentApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    return providePaymentApi(module, retrofitProvider.get());
  }

  public static PaymentApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PaymentApiFactory(module, retrofitProvider);
  }

  public static PaymentApi providePaymentApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.providePaymentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
