// Stand-in for Google Analytics v3's EasyTracker (libGoogleAnalyticsServices, never on a registry): one shared
// tracker that records the activities started and stopped.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker extends Tracker {
    private static EasyTracker instance;

    public final List<Activity> started = new ArrayList<>();

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) instance = new EasyTracker();
        return instance;
    }

    public void activityStart(Activity activity) {
        started.add(activity);
    }

    public void activityStop(Activity activity) {
        started.remove(activity);
    }
}
