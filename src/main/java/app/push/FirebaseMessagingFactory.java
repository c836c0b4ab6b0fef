/*
 * Dagger factory that takes FirebaseMessaging from the MessagingProvider module fixed at
 * construction; get and the static provideMessaging both ask the module on each call.
 */
package app.push;

import app.messaging.MessagingProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final MessagingProvider module;

  public FirebaseMessagingFactory(MessagingProvider module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideMessaging(module);
  }

  public static FirebaseMessagingFactory create(MessagingProvider module) {
    return new FirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideMessaging(MessagingProvider instance) {
    // A null from the module throws NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideMessaging(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
