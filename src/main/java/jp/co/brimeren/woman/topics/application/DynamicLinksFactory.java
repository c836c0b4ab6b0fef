/*
 * Dagger factory whose create returns one shared instance, held lazily in InstanceHolder; get asks
 * AppModule for FirebaseDynamicLinks.getInstance() on every call.
 */
package jp.co.brimeren.woman.topics.application;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicLinksFactory implements Factory<FirebaseDynamicLinks> {
  @Override
  public FirebaseDynamicLinks get() {
    return provideDynamicLinks();
  }

  public static DynamicLinksFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseDynamicLinks provideDynamicLinks() {
    // A null instance throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(AppModule.provideDynamicLinks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DynamicLinksFactory INSTANCE = new DynamicLinksFactory();
  }
}
