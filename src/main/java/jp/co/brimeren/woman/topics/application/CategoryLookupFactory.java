/*
 * Dagger factory for CategoryLookup: get resolves the Context and delegates to the static
 * provideCategoryLookup, which calls AppModule's static provider and rejects a null result.
 */
package jp.co.brimeren.woman.topics.application;

import android.content.Context;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryLookupFactory implements Factory<CategoryLookup> {
  private final Provider<Context> contextProvider;

  public CategoryLookupFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoryLookup get() {
    return provideCategoryLookup(contextProvider.get());
  }

  public static CategoryLookupFactory create(Provider<Context> contextProvider) {
    return new CategoryLookupFactory(contextProvider);
  }

  public static CategoryLookup provideCategoryLookup(Context context) {
    // No AppModule instance is needed because the module method is static; a null lookup throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideCategoryLookup(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
