package app.profile;

import g.b.c;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

/**
 * Creates a new ProfileRepository on each get, bound to the DatabaseProvider supplied at that
 * call.
 */
public final class ProfileModelFactory implements c<ProfileRepository> {
  private final j.a.a<DatabaseProvider> provider;

  public ProfileModelFactory(j.a.a<DatabaseProvider> provider) {
    this.provider = provider;
  }

  public static ProfileModelFactory create(j.a.a<DatabaseProvider> provider) {
    return new ProfileModelFactory(provider);
  }

  public static ProfileRepository newInstance(DatabaseProvider value) {
    return new ProfileRepository(value);
  }

  @Override
  public ProfileRepository get() {
    return newInstance(provider.get());
  }
}
