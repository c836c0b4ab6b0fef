/*
 * Supplies the ad loader to Dagger from the AdRequests module and an AdGenerationManager provider:
 * each get() fetches a service and passes both to provideAdLoader.
 */
package ad.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ad.di.module.service.AdGenerationManager;
import ad.di.module.service.AdManager;

public final class AdLoaderFactory implements Factory<AdManager> {
  private final AdRequests module;

  private final Provider<AdGenerationManager> providerProvider;

  public AdLoaderFactory(AdRequests module, Provider<AdGenerationManager> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public AdManager get() {
    return provideAdLoader(module, providerProvider.get());
  }

  public static AdLoaderFactory create(AdRequests module,
      Provider<AdGenerationManager> provider) {
    return new AdLoaderFactory(module, provider);
  }

  public static AdManager provideAdLoader(AdRequests instance,
      AdGenerationManager provider) {
    // The module is handed the service; the service itself is returned as the loader.
    instance.requireAd(provider);
    // The null check comes after requireAd, so requireAd receives the service even if the provider
    // returned null.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    // Throws ClassCastException unless the service object is also an AdManager.
    return (AdManager) provider;
  }
}
