/*
 * Writes each collaborator an ArticleFragment needs straight into its package-visible field, one
 * static method per field. Renaming a field, or making it private, means changing the matching
 * method here.
 */
package jp.co.brimeren.woman.topics.article.fragment;

import ad.webview.WebViewOverlapHelper;
import deeplink.navigation.WebPageOpener;
import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.article.presenter.ArticlePresenter;
import jp.co.brimeren.woman.topics.share.helper.ShareHelper;

public final class ArticleFragmentInjector {
  /**
   * Injection does not attach the fragment as the view. ArticlePresenter.loadArticle dereferences
   * its view, so attachView must run before any load.
   */
  public static void injectPresenter(ArticleFragment instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExternalLinkOpener(ArticleFragment instance, WebPageOpener externalLinkOpener) {
    instance.externalLinkOpener = externalLinkOpener;
  }

  public static void injectOverlapHelper(ArticleFragment instance, WebViewOverlapHelper overlapHelper) {
    instance.overlapHelper = overlapHelper;
  }

  public static void injectContentLoader(ArticleFragment instance, WebContentLoader contentLoader) {
    instance.contentLoader = contentLoader;
  }

  public static void injectShareHelper(ArticleFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
