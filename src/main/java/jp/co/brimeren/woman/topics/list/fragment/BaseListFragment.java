/*
 * Holds the adapter and endless-scroll listener shared by the list fragments and implements the
 * ArticleListView callbacks on top of them. Subclasses build both in their own onCreateView; until
 * then the update methods return without effect. Each update that runs redraws the whole list
 * through markDataChanged. Article taps end in openArticle, which starts ArticleActivity.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import java.util.Collection;

import app.articlelist.scroll.EndlessScrollListener;
import app.articlelist.view.ArticleListView;

import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.list.adapter.ArticleListAdapter;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

/**
 * 記事一覧画面の基本フラグメントクラス
 */
public abstract class BaseListFragment extends ErrorFragment implements ArticleListView {

    /**
     * Set by each subclass's setupAdapter. onDestroyView and refreshList use it without a null
     * check, so they assume it is already set.
     */
    protected ArticleListAdapter adapter;
    /**
     * Set only by subclasses that page by scrolling; RankingFragment never sets it, so hideRefresh
     * returns at once there.
     */
    protected EndlessScrollListener scrollListener;

    /**
     * Updates are dropped while adapter is null, i.e. before a subclass has built it in
     * onCreateView. The adapter is notified through markDataChanged.
     */
    @Override
    public void showArticles(Collection<ArticleListItem> articles) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(articles);
        markDataChanged();
    }

    @Override
    public void showEmptyList() {

    }

    @Override
    public void showArticlePage(Collection<ArticleListItem> articles, int totalItems, int offset) {
        if (adapter == null) {
            return;
        }
        // Appends at the given offset instead of replacing the items as showArticles does.
        adapter.appendItems(articles, offset);
        markDataChanged();
    }

    @Override
    public void onClipped(String articleCode) {
        if (adapter == null) {
            return;
        }
        adapter.addClippedCode(articleCode);
        markDataChanged();
    }

    @Override
    public void onUnclipped(String articleCode) {
        if (adapter == null) {
            return;
        }
        adapter.removeClippedCode(articleCode);
        markDataChanged();
    }

    @Override
    public void onDestroyView() {
        // Each subclass calls super last, so this runs after its scroll listeners and event bus
        // are detached.
        adapter.releaseItems();
        super.onDestroyView();
    }

    /**
     * Notifies the adapter at once, so the visible list redraws.
     */
    private void markDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        if (scrollListener == null) {
            return;
        }
        scrollListener.reset();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void markClipped(Collection<String> articleCodes) {
        if (adapter == null) {
            return;
        }
        adapter.addClippedCodes(articleCodes);
        markDataChanged();
    }

    @Override
    public void openArticle(String articleCode, String expubPackage) {
        // Builds the intent from the tapped item's article code and package.
        startActivity(ArticleActivity.newIntent(getActivity(), articleCode, expubPackage));
    }
}
