/*
 * Builds the Crashlytics-reporting Timber tree on each get() call: it pulls a FirebaseCrashlytics
 * from the provider, passes it to CrashlyticsTrees.createTree, and checks that the result is not
 * null. The static provideTree does the same for a caller that already holds the instance.
 */
package app.logging.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import timber.log.Timber;

public final class TreeFactory implements Factory<Timber.Tree> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public TreeFactory(Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  public static TreeFactory create(Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new TreeFactory(crashlyticsProvider);
  }

  public static Timber.Tree provideTree(FirebaseCrashlytics crashlytics) {
    Timber.Tree tree = CrashlyticsTrees.createTree(crashlytics);
    Preconditions.checkNotNull(tree, "Cannot return null from a non-@Nullable @Provides method");
    return tree;
  }

  @Override
  public Timber.Tree get() {
    return provideTree(crashlyticsProvider.get());
  }
}
