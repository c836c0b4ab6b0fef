/*
 * Static setters that assign the analytics tracker and the presenter directly to
 * PlaceholderFragment's fields. Each call replaces the previous value, and nothing is checked.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.PlaceholderPresenter;
import app.analytics.tracking.AnalyticsTracker;

public final class PlaceholderFragmentInjector {

    public static void injectAnalyticsTracker(final PlaceholderFragment instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(final PlaceholderFragment instance, final PlaceholderPresenter presenter) {
        instance.presenter = presenter;
    }

}
