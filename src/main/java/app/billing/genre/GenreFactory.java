/*
 * Hands out PaymentHistoryItemDeserializer instances: one shared factory object is built lazily
 * through the holder class, and every get() or newInstance() call constructs a fresh deserializer.
 */
package app.billing.genre;

import dagger.internal.Factory;

public final class GenreFactory implements Factory<PaymentHistoryItemDeserializer> {
  private static final class InstanceHolder {
    private static final GenreFactory INSTANCE = new GenreFactory();
  }

  public static GenreFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentHistoryItemDeserializer newInstance() {
    return new PaymentHistoryItemDeserializer();
  }

  @Override
  public PaymentHistoryItemDeserializer get() {
    return newInstance();
  }
}
