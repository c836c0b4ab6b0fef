/*
 * Screen contract for ArticleDetailPresenter, which also hands it subscriptions through
 * DisposableHost.
 */
package topics.article.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.application.screen.ContentScreen;
import jp.co.brimeren.woman.topics.article.model.Article;

/**
 * ArticleDetailPresenter.onLinkClicked decides which open method receives a clicked URL.
 * shareArticle is reached through onShareClick.
 */
public interface ArticleDetailView extends DisposableHost, ContentScreen {
    /**
     * The presenter calls hideClipButton in loadArticle and this only in onPageFinished, once the
     * WebView has finished the page.
     */
    void showClipButton();

    void showArticle(Article article);

    /**
     * Receives whether the loaded article contains an NG keyword.
     */
    void loadAds(boolean ngKeywordContained);

    void hideClipButton();

    void enableShare();

    void openTransition(String url);

    void openArticle(String url);

    void openSeries(String url);

    void openFollow(String url);

    void shareArticle(String title, String url);
}
