/*
 * Dagger factory: create stores the repository provider, and get resolves it before delegating to
 * newInstance, which builds a cache from a repository already in hand.
 */
package app.profile.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.profile.ProfileCache;
import app.profile.ProfileRepository;

/**
 * Wraps whatever ProfileRepository the provider returns in a new ProfileCache on each get.
 */
public final class ProfileCacheFactory implements Factory<ProfileCache> {
  private final Provider<ProfileRepository> provider;

  public ProfileCacheFactory(Provider<ProfileRepository> provider) {
    this.provider = provider;
  }

  public static ProfileCacheFactory create(Provider<ProfileRepository> provider) {
    return new ProfileCacheFactory(provider);
  }

  public static ProfileCache newInstance(ProfileRepository value) {
    return new ProfileCache(value);
  }

  @Override
  public ProfileCache get() {
    // The provider is queried on every get, so whether separate caches share one repository
    // depends on what that provider returns.
    return newInstance(provider.get());
  }
}
