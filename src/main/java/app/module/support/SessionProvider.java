/*
 * Dagger factory for ProfileQueryMapBuilder: create returns one shared factory, held lazily in
 * InstanceHolder, while get and newInstance build a new builder on every call.
 */
package app.module.support;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<ProfileQueryMapBuilder> {
  @Override
  public ProfileQueryMapBuilder get() {
    return newInstance();
  }

  public static SessionProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileQueryMapBuilder newInstance() {
    return new ProfileQueryMapBuilder();
  }

  private static final class InstanceHolder {
    private static final SessionProvider INSTANCE = new SessionProvider();
  }
}
