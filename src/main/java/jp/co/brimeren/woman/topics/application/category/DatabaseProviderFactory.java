/*
 * Lets the dependency graph supply a DatabaseProvider. get() resolves the Context and calls
 * newDatabaseProvider, which can also be used directly when a Context is already at hand. create()
 * wraps a Context provider.
 */
package jp.co.brimeren.woman.topics.application.category;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider that builds a new DatabaseProvider from the current Context on every get(), with no
 * caching.
 */
public final class DatabaseProviderFactory implements Factory<DatabaseProvider> {
  private final Provider<Context> contextProvider;

  public DatabaseProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    // The Context is also requested from the provider again on each call.
    return newDatabaseProvider(contextProvider.get());
  }

  public static DatabaseProviderFactory create(Provider<Context> contextProvider) {
    return new DatabaseProviderFactory(contextProvider);
  }

  public static DatabaseProvider newDatabaseProvider(Context context) {
    return new DatabaseProvider(context);
  }
}
