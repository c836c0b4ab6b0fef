/*
 * Shows an article by code and package, shows, hides or updates the clip button, and loads an
 * overlay ad given ngKeywordContained.
 */
package topics.article.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

/**
 * ClipPresenter passes the article's clip state to updateClipButton.
 */
public interface ArticleView extends DisposableHost {

    void showArticle(String articleCode, String expubPackage);

    void updateClipButton(boolean clipped);

    void loadOverlayAd(boolean ngKeywordContained);

    void showClipButton();

    void hideClipButton();
}
