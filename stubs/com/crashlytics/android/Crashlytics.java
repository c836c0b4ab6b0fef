// Stand-in for Fabric's Crashlytics (com.crashlytics.android, served only by maven.fabric.io): records that it
// was started.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
    public static boolean started;

    public static void start(Context context) {
        started = true;
    }
}
