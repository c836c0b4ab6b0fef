package jp.co.brimeren.woman.topics.application.category;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider that builds a new DatabaseProvider from the current Context on every get(), with no
 * caching.
 */
public final class CategoryReaderFactory implements Factory<DatabaseProvider> {
  private final Provider<Context> contextProvider;

  public CategoryReaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    return newCategoryReader(contextProvider.get());
  }

  public static CategoryReaderFactory create(Provider<Context> contextProvider) {
    return new CategoryReaderFactory(contextProvider);
  }

  public static DatabaseProvider newCategoryReader(Context context) {
    return new DatabaseProvider(context);
  }
}
