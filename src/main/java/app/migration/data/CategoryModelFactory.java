/*
 * Creates an InstalledMigrationRepository from a DatabaseProvider: get() asks the held provider
 * for one at call time and passes it to newInstance, so each call builds a new repository. The
 * static newInstance serves callers that already hold a DatabaseProvider.
 */
package app.migration.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

public final class CategoryModelFactory implements Factory<InstalledMigrationRepository> {
  private final Provider<DatabaseProvider> provider;

  public CategoryModelFactory(Provider<DatabaseProvider> provider) {
    this.provider = provider;
  }

  public static CategoryModelFactory create(Provider<DatabaseProvider> provider) {
    return new CategoryModelFactory(provider);
  }

  public static InstalledMigrationRepository newInstance(DatabaseProvider value) {
    return new InstalledMigrationRepository(value);
  }

  @Override
  public InstalledMigrationRepository get() {
    return newInstance(provider.get());
  }
}
