/*
 * Dagger factory producing a new ClipRepository on each get() around the DatabaseProvider its
 * provider returns; sharing the package lets it call the package-private constructor.
 */
package app.clip;

import dagger.internal.Factory;
import javax.inject.Provider;

import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

public final class ClipRepositoryFactory implements Factory<ClipRepository> {
  private final Provider<DatabaseProvider> provider;

  public ClipRepositoryFactory(Provider<DatabaseProvider> provider) {
    this.provider = provider;
  }

  @Override
  public ClipRepository get() {
    return newInstance(provider.get());
  }

  public static ClipRepositoryFactory create(Provider<DatabaseProvider> provider) {
    return new ClipRepositoryFactory(provider);
  }

  public static ClipRepository newInstance(DatabaseProvider database) {
    return new ClipRepository(database);
  }
}
