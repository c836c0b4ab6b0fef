package topics.article.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.application.screen.ContentScreen;
import jp.co.brimeren.woman.topics.article.model.Article;

/**
 * ArticleDetailPresenter.onLinkClicked decides which open method receives a clicked URL.
 * openExternalUrl is reached through onShareClick.
 */
public interface ArticleDetailView extends DisposableHost, ContentScreen {
    void showClipButton();

    void showArticle(Article article);

    void loadAds(boolean ngKeywordContained);

    void hideClipButton();

    void enableShare();

    void openAuthorPage(String url);

    void openSeriesPage(String url);

    void openKeywordSearch(String url);

    void openTagPage(String url);

    void openExternalUrl(String title, String url);
}
