/*
 * Dagger factory that builds an ArticleListAdManager around the AdManager its provider returns;
 * get() does this on every call, and the static create and newInstance methods offer the same
 * construction without an instance.
 */
package app.articlelist.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import ad.di.module.service.AdManager;

public final class ArticleListFactory implements Factory<ArticleListAdManager> {
  private final Provider<AdManager> provider;

  public ArticleListFactory(Provider<AdManager> provider) {
    this.provider = provider;
  }

  @Override
  public ArticleListAdManager get() {
    // The provider is asked again on each call, so every get() returns a new manager.
    return newInstance(provider.get());
  }

  public static ArticleListFactory create(Provider<AdManager> provider) {
    return new ArticleListFactory(provider);
  }

  public static ArticleListAdManager newInstance(AdManager adManager) {
    return new ArticleListAdManager(adManager);
  }
}
