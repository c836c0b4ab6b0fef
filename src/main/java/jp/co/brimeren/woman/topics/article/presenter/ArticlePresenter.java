package jp.co.brimeren.woman.topics.article.presenter;

import app.api.ContentRepository;
import app.profile.prefs.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import jp.co.brimeren.woman.topics.article.contract.ArticleContract;
import jp.co.brimeren.woman.topics.article.model.Article;

/**
 * Loads one article for the view, and hands it the links tapped in it and the share of it.
 * onPageFinished comes only after the article's HTML was shown, so the article is loaded then.
 */
public class ArticlePresenter {

  private final ContentRepository repository;
  private final PreferenceStore preferenceStore;
  private ArticleContract.View2 view;
  private Article article;

  public ArticlePresenter(ContentRepository repository, PreferenceStore preferenceStore) {
    this.repository = repository;
    this.preferenceStore = preferenceStore;
  }

  public void attachView(ArticleContract.View2 view) {
    this.view = view;
  }

  public void loadArticle(String articleCode, String expubPackage) {
    view.onLoadStarted();
    view.addDisposable(repository.loadArticle(articleCode, expubPackage, preferenceStore.getUserId())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onArticleLoaded, throwable -> onError()));
  }

  private void onArticleLoaded(Article article) {
    this.article = article;
    view.showArticle(article);
    view.enableShareMenu();
    view.onLoadSucceeded();
  }

  public void onPageFinished() {
    view.onNgKeywordChecked(article.containsNgKeyword());
  }

  public void onLinkClicked(String url) {
    view.openUrl(url);
  }

  public void onError() {
    view.onLoadFailed();
  }

  /**
   * Does nothing until an article has loaded.
   */
  public void onShareSelected() {
    if (article != null) {
      view.share(article.getTitle(), article.getOriginalUrl());
    }
  }
}
