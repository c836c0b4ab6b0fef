/*
 * Dagger factory whose create always returns the same eagerly built instance, while each get
 * constructs a new StoreLauncher.
 */
package app.navigation.opener;

import dagger.internal.Factory;
import deeplink.navigation.StoreLauncher;

public final class StoreLauncherFactory implements Factory<StoreLauncher> {
  private static final StoreLauncherFactory INSTANCE = new StoreLauncherFactory();

  @Override
  public StoreLauncher get() {
    return new StoreLauncher();
  }

  public static StoreLauncherFactory create() {
    return INSTANCE;
  }
}
