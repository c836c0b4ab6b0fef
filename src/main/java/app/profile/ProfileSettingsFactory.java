package app.profile;

import g.b.c;

/**
 * Wraps whatever ProfileRepository the provider returns in a new ProfileCache on each get.
 */
public final class ProfileSettingsFactory implements c<ProfileCache> {
  private final j.a.a<ProfileRepository> provider;

  public ProfileSettingsFactory(j.a.a<ProfileRepository> provider) {
    this.provider = provider;
  }

  public static ProfileSettingsFactory create(j.a.a<ProfileRepository> provider) {
    return new ProfileSettingsFactory(provider);
  }

  public static ProfileCache newInstance(ProfileRepository value) {
    return new ProfileCache(value);
  }

  @Override
  public ProfileCache get() {
    return newInstance(provider.get());
  }
}
