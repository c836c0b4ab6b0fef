/*
 * Provides the FirebaseCrashlytics instance through one stateless factory object, created on first
 * use of create() via the holder class. Both get() and the static provideCrashlytics fetch it from
 * CrashlyticsTrees.getCrashlytics and reject a null result with an exception.
 */
package app.logging.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private static final class InstanceHolder {
    private static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();
  }

  public static CrashlyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics provideCrashlytics() {
    FirebaseCrashlytics crashlytics = CrashlyticsTrees.getCrashlytics();
    Preconditions.checkNotNull(crashlytics, "Cannot return null from a non-@Nullable @Provides method");
    return crashlytics;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideCrashlytics();
  }
}
