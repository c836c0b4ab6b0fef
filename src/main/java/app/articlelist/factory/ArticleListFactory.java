package app.articlelist.factory;

import g.b.c;

import ad.di.module.service.AdManager;

public final class ArticleListFactory implements c<ArticleListAdManager> {
  private final j.a.a<AdManager> provider;

  public ArticleListFactory(j.a.a<AdManager> provider) {
    this.provider = provider;
  }

  /**
   * Reads the provider on every call, so each get() builds a new ArticleListAdManager.
   */
  @Override
  public ArticleListAdManager get() {
    return newInstance(provider.get());
  }

  public static ArticleListFactory create(j.a.a<AdManager> provider) {
    return new ArticleListFactory(provider);
  }

  public static ArticleListAdManager newInstance(AdManager adManager) {
    return new ArticleListAdManager(adManager);
  }
}
