package app.logging.crashlytics.setup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public class LoggingInitializer {
    private Timber.Tree tree;
    private FirebaseCrashlytics crashlytics;

    public LoggingInitializer(Timber.Tree tree, FirebaseCrashlytics crashlytics) {
        this.tree = tree;
        this.crashlytics = crashlytics;
    }

    private void enableCrashlyticsCollection() {
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }

    // Logs errors RxJava could not deliver, unwrapping the undelivered cause.
    private void installRxErrorHandler() {
        // UndeliverableException only wraps the error Rx could not deliver, so its cause is passed
        // to Timber.e instead.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
            }
            Timber.e(throwable);
        });
    }

    private void plantTree() {
        Timber.plant(tree);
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
