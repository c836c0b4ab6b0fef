package app.logging.crashlytics.setup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.UndeliverableException;

import p.a.a;

public class LoggingInitializer {
    private a.b tree;
    private FirebaseCrashlytics crashlytics;

    public LoggingInitializer(a.b tree, FirebaseCrashlytics crashlytics) {
        this.tree = tree;
        this.crashlytics = crashlytics;
    }

    private void enableCrashlyticsCollection() {
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }

    // Logs errors RxJava could not deliver, unwrapping the undelivered cause.
    private void installRxErrorHandler() {
        // UndeliverableException only wraps the error Rx could not deliver, so its cause is passed
        // to a.d instead.
        i.b.j0.a.C(throwable -> {
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
            }
            a.d(throwable);
        });
    }

    private void plantTree() {
        a.e(tree);
    }

    /**
     * Runs plantTree first, then turns on collection, and installs the Rx handler last.
     */
    public void init() {
        plantTree();
        enableCrashlyticsCollection();
        installRxErrorHandler();
    }
}
