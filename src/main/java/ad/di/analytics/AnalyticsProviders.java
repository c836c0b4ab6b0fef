/*
 * Builds the analytics objects handed out by the factories in this package; the Google Analytics
 * lookup goes through the application context, not the Context passed in.
 */
package ad.di.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsProviders {

    static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    static GoogleAnalytics getGoogleAnalytics(Context context) {
        return GoogleAnalytics.getInstance(context.getApplicationContext());
    }

    static Tracker configureTracker(GoogleAnalytics instance) {
        Tracker t = instance.newTracker("UA-00000000-0");
        // Uncaught exceptions are not reported through this tracker, while advertising-ID
        // collection is switched on.
        t.enableExceptionReporting(false);
        t.enableAdvertisingIdCollection(true);
        return t;
    }

}
