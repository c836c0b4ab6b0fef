package app.logging.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import g.b.c;
import g.b.f_2;

public final class TreeFactory implements c<p.a.a.b> {
  private final j.a.a<FirebaseCrashlytics> crashlyticsProvider;

  /**
   * The provider is not read until get, so the Crashlytics instance is chosen only when a tree is
   * requested.
   */
  public TreeFactory(j.a.a<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  public static TreeFactory create(j.a.a<FirebaseCrashlytics> crashlyticsProvider) {
    return new TreeFactory(crashlyticsProvider);
  }

  public static p.a.a.b provideTree(FirebaseCrashlytics crashlytics) {
    p.a.a.b tree = CrashlyticsTrees.createTree(crashlytics);
    f_2.c(tree, "Cannot return null from a non-@Nullable @Provides method");
    return tree;
  }

  @Override
  public p.a.a.b get() {
    // Every get builds a new tree around whatever instance the provider returns at that moment.
    return provideTree(crashlyticsProvider.get());
  }
}
