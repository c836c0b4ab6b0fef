package app.topics.list.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.topics.list.view.CategoryView;
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;

public class ArticleListPresenter extends BasePresenter<CategoryView> {
    private AnalyticsTracker store;

    /**
     * Package-private, so outside this package it is built through ArticleListPresenterFactory.
     */
    ArticleListPresenter(AnalyticsTracker analytics) {
        this.store = analytics;
    }

    /**
     * Sends two events per selection: the list screen first, then the top-navigation swipe.
     */
    public void selectCategory(String categoryKey) {
        store.trackListScreen(categoryKey);
        store.trackTopNaviListSwipe(categoryKey);
    }

    public void onViewReady() {
        view.showContent();
    }
}
