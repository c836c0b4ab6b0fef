/*
 * Dagger factory whose get resolves the DatabaseProvider and delegates to newInstance; a caller
 * that already holds a DatabaseProvider can call newInstance directly and skip the provider.
 */
package app.profile.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.profile.ProfileRepository;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

/**
 * Creates a new ProfileRepository on each get, bound to the DatabaseProvider supplied at that
 * call.
 */
public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<DatabaseProvider> provider;

  public ProfileRepositoryFactory(Provider<DatabaseProvider> provider) {
    this.provider = provider;
  }

  public static ProfileRepositoryFactory create(Provider<DatabaseProvider> provider) {
    return new ProfileRepositoryFactory(provider);
  }

  public static ProfileRepository newInstance(DatabaseProvider value) {
    return new ProfileRepository(value);
  }

  @Override
  public ProfileRepository get() {
    // The provider is read per call, so two repositories share a DatabaseProvider only if the
    // provider returns the same one both times.
    return newInstance(provider.get());
  }
}
