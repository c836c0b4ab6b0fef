/*
 * Supplies the Gson used for JSON conversion by passing ApiModule.provideGson a
 * PaymentHistoryItemDeserializer read from its provider. The static create builds the factory, and
 * the static provideGson gives callers the value without a factory instance.
 */
package app.api;

import app.billing.genre.PaymentHistoryItemDeserializer;
import app.module.ApiModule;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final ApiModule module;
  private final Provider<PaymentHistoryItemDeserializer> paymentHistoryItemDeserializerProvider;

  public GsonFactory(ApiModule module, Provider<PaymentHistoryItemDeserializer> paymentHistoryItemDeserializerProvider) {
    this.module = module;
    this.paymentHistoryItemDeserializerProvider = paymentHistoryItemDeserializerProvider;
  }

  @Override
  public Gson get() {
    // The provider is read on every get(), and the module builds a new Gson each time, so nothing
    // is cached here; whether the deserializer is shared depends on how its provider is scoped.
    return provideGson(module, paymentHistoryItemDeserializerProvider.get());
  }

  public static GsonFactory create(ApiModule module, Provider<PaymentHistoryItemDeserializer> paymentHistoryItemDeserializerProvider) {
    return new GsonFactory(module, paymentHistoryItemDeserializerProvider);
  }

  public static Gson provideGson(ApiModule instance, PaymentHistoryItemDeserializer paymentHistoryItemDeserializer) {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // handed on.
    return Preconditions.checkNotNull(instance.provideGson(paymentHistoryItemDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
