/*
 * Screen contract a list presenter drives: full or paged article display, clip marks keyed by
 * article code, progress, refresh and empty states, errors and opening an article.
 */
package app.articlelist.view;

import java.util.Collection;

import app.articlelist.scroll.ItemListener;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.application.screen.ContentScreen;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

public interface ArticleListView extends DisposableHost, ContentScreen, ItemListener<ArticleListItem> {

    /**
     * The shown presenters call this only for pages after the first, passing page and offset
     * straight from loadPage.
     */
    void showArticlePage(Collection<ArticleListItem> articles, int page, int offset);

    void onClipped(String articleCode);

    void onUnclipped(String articleCode);

    void markClipped(Collection<String> articleCodes);

    void hideProgress();

    void hideRefresh();

    void showEmptyList();

    void openArticle(String articleCode, String expupPackage);

    void showArticles(Collection<ArticleListItem> articles);
}
