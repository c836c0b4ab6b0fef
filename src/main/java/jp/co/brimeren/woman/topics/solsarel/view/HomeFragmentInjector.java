/*
 * Static setters that assign the analytics tracker and the presenter directly to HomeFragment's
 * fields, replacing any earlier value without checks.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.HomePresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class HomeFragmentInjector {

    public static void injectAnalyticsTracker(final HomeFragment instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(final HomeFragment instance, final HomePresenter presenter) {
        instance.presenter = presenter;
    }

}
