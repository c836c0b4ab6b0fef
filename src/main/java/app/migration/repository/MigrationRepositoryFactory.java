package app.migration.repository;

import app.migration.data.InstalledMigrationRepository;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MigrationRepositoryFactory implements Factory<InstalledMigrationRepository> {
  private final Provider<DatabaseProvider> ormaHolderProvider;

  public MigrationRepositoryFactory(Provider<DatabaseProvider> ormaHolderProvider) {
    this.ormaHolderProvider = ormaHolderProvider;
  }

  @Override
  public InstalledMigrationRepository get() {
    return newInstance(ormaHolderProvider.get());
  }

  public static MigrationRepositoryFactory create(Provider<DatabaseProvider> ormaHolderProvider) {
    return new MigrationRepositoryFactory(ormaHolderProvider);
  }

  public static InstalledMigrationRepository newInstance(DatabaseProvider ormaHolder) {
    return new InstalledMigrationRepository(ormaHolder);
  }
}
