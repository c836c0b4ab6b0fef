/*
 * Static setters that store the analytics tracker and presenter straight into the activity's
 * fields, so those fields must stay visible to this package and be non-final.
 */
package jp.co.brimeren.woman.topics.timeline.view;

import app.analytics.tracking.AnalyticsTracker;
import jp.co.brimeren.woman.topics.timeline.presenter.TimelineSettingsPresenter;

public final class TimelineSettingsActivityInjector {

    public static void injectAnalyticsTracker(TimelineSettingsActivity activity, AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }

    public static void injectPresenter(TimelineSettingsActivity activity, TimelineSettingsPresenter presenter) {
        activity.presenter = presenter;
    }

}
