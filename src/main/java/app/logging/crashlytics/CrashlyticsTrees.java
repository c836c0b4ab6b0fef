/*
 * Gets the Crashlytics instance and builds a Timber tree that turns warning-and-above log calls
 * into recorded exceptions.
 */
package app.logging.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTrees {
    static FirebaseCrashlytics getCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    // Tree that reports every log above INFO to Crashlytics.
    static Timber.Tree createTree(final FirebaseCrashlytics crashlytics) {
        return new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable throwable) {
                // WARN, ERROR and ASSERT pass this check.
                if (priority == Log.VERBOSE
                        || priority == Log.DEBUG
                        || priority == Log.INFO) {
                    return;
                }
                // A message without a throwable is wrapped in a new Exception so it still reaches
                // Crashlytics; when a throwable is given, the message itself is not sent.
                if (throwable == null && message != null && !message.isEmpty()) {
                    throwable = new Exception(message);
                }
                crashlytics.recordException(throwable);
            }
        };
    }
}
