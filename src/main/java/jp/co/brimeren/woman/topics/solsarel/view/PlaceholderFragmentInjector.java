package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.PlaceholderPresenter;
import app.analytics.tracking.AnalyticsTracker;

/**
 * Assigns directly into the fragment's package-visible fields. There is no null check, and a
 * second call overwrites the first.
 */
public final class PlaceholderFragmentInjector {

    public static void setAnalytics(final PlaceholderFragment instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setPresenter(final PlaceholderFragment instance, final PlaceholderPresenter presenter) {
        instance.presenter = presenter;
    }

}
