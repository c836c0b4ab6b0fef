package jp.co.brimeren.woman.topics.article.fragment;

import ad.webview.WebViewOverlapHelper;
import deeplink.navigation.FragmentPresenter;
import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.article.presenter.ArticlePresenter;
import jp.co.brimeren.woman.topics.share.helper.ShareHelper;

public final class ArticleFragmentInjector {
  public static void injectPresenter(ArticleFragment instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExternalLinkOpener(ArticleFragment instance, FragmentPresenter externalLinkOpener) {
    instance.externalLinkOpener = externalLinkOpener;
  }

  public static void injectAdHelper(ArticleFragment instance, WebViewOverlapHelper adHelper) {
    instance.adHelper = adHelper;
  }

  public static void injectArticleRepository(ArticleFragment instance, WebContentLoader articleRepository) {
    instance.articleRepository = articleRepository;
  }

  public static void injectShareHelper(ArticleFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
