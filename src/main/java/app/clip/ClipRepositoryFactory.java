package app.clip;

import g.b.c;

import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

public final class ClipRepositoryFactory implements c<ClipRepository> {
  private final j.a.a<DatabaseProvider> provider;

  public ClipRepositoryFactory(j.a.a<DatabaseProvider> provider) {
    this.provider = provider;
  }

  /**
   * Reads the provider on every call, so each get() builds a new ClipRepository.
   */
  @Override
  public ClipRepository get() {
    return newInstance(provider.get());
  }

  public static ClipRepositoryFactory create(j.a.a<DatabaseProvider> provider) {
    return new ClipRepositoryFactory(provider);
  }

  public static ClipRepository newInstance(DatabaseProvider database) {
    return new ClipRepository(database);
  }
}
