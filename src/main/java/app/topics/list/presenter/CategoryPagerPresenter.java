/*
 * Presenter of the category pager, turning page selections into analytics events and logo taps
 * into a call on the attached view.
 */
package app.topics.list.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.topics.list.view.CategoryView;
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;

public class CategoryPagerPresenter extends BasePresenter<CategoryView> {
    private AnalyticsTracker analytics;

    /**
     * Package-private, so outside this package it is built through CategoryPagerPresenterFactory.
     */
    CategoryPagerPresenter(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Sends two events with the same category key: a list screen view and a top-navigation swipe.
     */
    public void selectCategory(String categoryKey) {
        analytics.trackListScreen(categoryKey);
        analytics.trackTopNaviListSwipe(categoryKey);
    }

    public void onLogoClick() {
        view.openLogoLink();
    }
}
