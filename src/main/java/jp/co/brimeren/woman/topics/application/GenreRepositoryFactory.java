/*
 * Dagger factory for GenreRepository: get resolves the Context and then the DatabaseProvider, and
 * passes them through the static provideGenreRepository to AppModule, which reads the genre arrays
 * from resources.
 */
package jp.co.brimeren.woman.topics.application;

import android.content.Context;
import genre.cache.GenreRepository;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GenreRepositoryFactory implements Factory<GenreRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<DatabaseProvider> databaseProvider;

  public GenreRepositoryFactory(Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GenreRepository get() {
    // Nothing is cached here, so each get builds a new repository from freshly read resource
    // arrays.
    return provideGenreRepository(contextProvider.get(), databaseProvider.get());
  }

  public static GenreRepositoryFactory create(Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider) {
    return new GenreRepositoryFactory(contextProvider, databaseProvider);
  }

  public static GenreRepository provideGenreRepository(Context context, DatabaseProvider database) {
    // A null repository throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(AppModule.provideGenreRepository(context, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
