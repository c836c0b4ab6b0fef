/*
 * Dagger factory that builds an AnalyticsTracker from four providers, one per constructor
 * argument. get asks every provider afresh on each call and passes the results to
 * newAnalyticsTracker, so this class caches nothing and any scoping is left to the providers or
 * component. The static newAnalyticsTracker lets generated code reach the package-private
 * AnalyticsTracker constructor.
 */
package app.analytics.tracking;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {

    private final Provider<Tracker> trackerProvider;
    private final Provider<FirebaseAnalytics> firebaseProvider;
    private final Provider<CategoryLookup> settingsProvider;
    private final Provider<AnalyticsSender> dispatcherProvider;

    public AnalyticsTrackerFactory(Provider<Tracker> trackerProvider,
                                   Provider<FirebaseAnalytics> firebaseProvider,
                                   Provider<CategoryLookup> settingsProvider,
                                   Provider<AnalyticsSender> dispatcherProvider) {
        this.trackerProvider = trackerProvider;
        this.firebaseProvider = firebaseProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Each call returns a new AnalyticsTracker, sharing collaborators only if the providers
        // hand back the same instances.
        return newAnalyticsTracker(trackerProvider.get(),
                firebaseProvider.get(),
                settingsProvider.get(),
                dispatcherProvider.get());
    }

    public static AnalyticsTrackerFactory create(Provider<Tracker> trackerProvider,
                                                 Provider<FirebaseAnalytics> firebaseProvider,
                                                 Provider<CategoryLookup> settingsProvider,
                                                 Provider<AnalyticsSender> dispatcherProvider) {
        return new AnalyticsTrackerFactory(trackerProvider, firebaseProvider, settingsProvider, dispatcherProvider);
    }

    /**
     * Argument order follows the constructor: tracker, Firebase, category lookup, then dispatcher.
     */
    public static AnalyticsTracker newAnalyticsTracker(Tracker tracker,
                                                       FirebaseAnalytics firebase,
                                                       CategoryLookup config,
                                                       AnalyticsSender dispatcher) {
        return new AnalyticsTracker(tracker, firebase, config, dispatcher);
    }
}
