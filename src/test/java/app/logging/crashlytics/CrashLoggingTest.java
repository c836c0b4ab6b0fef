/*
 * Checks the logging set up when the WomanApplication starts under Robolectric. Timber messages at
 * warn level and above, including wtf, reach Crashlytics as exceptions, while verbose, debug and
 * info messages do not. A logged throwable is reported as that same object, and an RxJava
 * UndeliverableException is reported as its cause.
 */
package app.logging.crashlytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.List;
import jp.co.brimeren.woman.topics.application.WomanApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CrashLoggingTest {
  /**
   * The reported list comes from the Crashlytics singleton, so entries from earlier tests in the
   * same process may also be present; the checks match on distinct messages.
   */
  private final List<Throwable> reported = FirebaseCrashlytics.getInstance().exceptions;

  /**
   * Matches a reported throwable by its exact message.
   */
  private boolean reported(String message) {
    return reported.stream().anyMatch(t -> message.equals(t.getMessage()));
  }

  @Test
  public void theStartedApplicationHandsWarningsAndErrorsToCrashlyticsButNotDebugLogs() {
    // Robolectric has started the application class, so its startup code has already set up
    // logging before any Timber call here.
    assertTrue(RuntimeEnvironment.getApplication() instanceof WomanApplication);
    Timber.w("warned %d", 1);
    Timber.e("failed");
    Timber.d("debugged");
    // Collection must be switched on for the reports to count.
    assertTrue(FirebaseCrashlytics.getInstance().collectionEnabled);
    assertTrue(reported("warned 1"));
    assertTrue(reported("failed"));
    assertFalse(reported("debugged"));
  }

  @Test
  public void onlyLevelsAboveInfoAreReportedWithTheirOwnThrowableAndRxErrorsUnwrapped() {
    Timber.v("verbose");
    Timber.i("info");
    Timber.wtf("assert");
    IOException logged = new IOException("logged");
    // When a throwable is passed, that exact instance is reported, not a new one built from "with
    // a message".
    Timber.e(logged, "with a message");
    IOException undelivered = new IOException("undelivered");
    // Sent to the global Rx error handler; the check below expects the wrapped IOException to be
    // reported, not the wrapper.
    RxJavaPlugins.onError(new UndeliverableException(undelivered));

    assertFalse(reported("verbose") || reported("info"));
    assertTrue(reported("assert"));
    assertSame(logged, reported.stream().filter(t -> "logged".equals(t.getMessage())).findFirst().get());
    assertTrue(reported.contains(undelivered));
    assertFalse(reported.stream().anyMatch(t -> t instanceof UndeliverableException));
  }
}
