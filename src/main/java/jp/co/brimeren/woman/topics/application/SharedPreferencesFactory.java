/*
 * Supplies SharedPreferences to the dependency graph. get() resolves a Context from the injected
 * provider and hands it to AppModule.provideSharedPreferences. create() and the static
 * provideSharedPreferences let callers build the factory, or call the module directly, without an
 * instance.
 */
package jp.co.brimeren.woman.topics.application;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // A null result from the module throws NullPointerException with this message, so it never
    // reaches an injection site.
    return Preconditions.checkNotNull(AppModule.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
