/*
 * Supplies an AdGenerationManager to Dagger: each get() pulls a Context from the provider and
 * constructs a new manager with it, so every call yields a separate instance.
 */
package ad.di.module.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdServiceFactory implements Factory<AdGenerationManager> {
  private final Provider<Context> contextProvider;

  public AdServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdGenerationManager get() {
    return provideAdService(contextProvider.get());
  }

  public static AdServiceFactory create(Provider<Context> contextProvider) {
    return new AdServiceFactory(contextProvider);
  }

  /**
   * No null check is needed because a constructor call cannot yield null.
   */
  public static AdGenerationManager provideAdService(Context context) {
    return new AdGenerationManager(context);
  }
}
