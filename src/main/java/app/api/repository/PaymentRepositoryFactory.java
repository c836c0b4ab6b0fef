/*
 * Supplies PurchaseRepository built from the PaymentApi and PreferenceStore providers, both read
 * on every get(). The static create builds the factory, and newInstance builds the repository when
 * the caller already has both parts.
 */
package app.api.repository;

import app.api.PurchaseRepository;
import app.api2.PaymentApi;
import app.profile.prefs.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PurchaseRepository> {
  private final Provider<PaymentApi> serviceProvider;
  private final Provider<PreferenceStore> preferencesProvider;

  public PaymentRepositoryFactory(Provider<PaymentApi> serviceProvider, Provider<PreferenceStore> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PurchaseRepository get() {
    // The API goes first and the preferences second, matching the constructor; each call makes a
    // new repository, so whether repositories share preferences depends on what that provider
    // returns.
    return newInstance(serviceProvider.get(), preferencesProvider.get());
  }

  public static PaymentRepositoryFactory create(Provider<PaymentApi> serviceProvider, Provider<PreferenceStore> preferencesProvider) {
    return new PaymentRepositoryFactory(serviceProvider, preferencesProvider);
  }

  public static PurchaseRepository newInstance(PaymentApi service, PreferenceStore preferences) {
    return new PurchaseRepository(service, preferences);
  }
}
