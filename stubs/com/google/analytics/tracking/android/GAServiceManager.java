// Stand-in for Google Analytics v3's GAServiceManager (libGoogleAnalyticsServices, never on a registry): counts
// the dispatches asked for; nothing is sent.
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static final GAServiceManager INSTANCE = new GAServiceManager();

    public int dispatches;

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    public void dispatchLocalHits() {
        dispatches++;
    }
}
