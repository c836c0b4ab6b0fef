/*
 * Static setters that write the analytics tracker and the presenter straight into
 * PrefectureActivity's fields. Each call replaces the previous value, and nothing is checked.
 */
package jp.co.brimeren.woman.topics.prefectures.view;

import app.analytics.tracking.AnalyticsTracker;

public final class PrefectureActivityInjector {

    public static void injectAnalyticsTracker(final PrefectureActivity instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(final PrefectureActivity instance, final PrefecturePresenter presenter) {
        instance.presenter = presenter;
    }

}
