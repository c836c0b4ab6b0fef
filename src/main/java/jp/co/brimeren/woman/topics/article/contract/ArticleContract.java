/*
 * Declares the callbacks ArticlePresenter drives: load progress, the loaded article, share and
 * link handling, and moving to neighbouring articles.
 */
package jp.co.brimeren.woman.topics.article.contract;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.article.model.Article;

/**
 * Contract between ArticlePresenter and the screen showing one article.
 */
public interface ArticleContract {

  interface View2 extends DisposableHost {

    void onLoadStarted();

    void onLoadSucceeded();

    void onLoadFailed();

    void showArticle(Article article);

    void enableShareMenu();

    void openUrl(String url);

    void share(String title, String pageUrl);

    /**
     * ArticlePresenter calls this from onPageFinished, which reads the loaded article and so needs
     * a finished load.
     */
    void onNgKeywordChecked(boolean hasNgKeyword);

    void onPrevArticleRequested();

    void onNextArticleRequested();
  }
}
