package jp.co.brimeren.woman.topics.application.category;

import android.content.Context;

/**
 * Provider that builds a new DatabaseProvider from the current Context on every get(), with no
 * caching.
 */
public final class CategoryReaderFactory implements g.b.c<DatabaseProvider> {
  private final j.a.a<Context> contextProvider;

  public CategoryReaderFactory(j.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    return newCategoryReader(contextProvider.get());
  }

  public static CategoryReaderFactory create(j.a.a<Context> contextProvider) {
    return new CategoryReaderFactory(contextProvider);
  }

  public static DatabaseProvider newCategoryReader(Context context) {
    return new DatabaseProvider(context);
  }
}
