/*
 * Dagger factory for PushSubscriptionManager, which is built from FirebaseMessaging, the
 * PreferenceStore and a ContentRepository; get resolves the three providers and hands the values
 * to newInstance, which calls the constructor.
 */
package app.push.handler;

import app.api.ContentRepository;
import app.messaging.push.PushSubscriptionManager;
import app.profile.prefs.PreferenceStore;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushSubscriptionManagerFactory implements Factory<PushSubscriptionManager> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;
  private final Provider<PreferenceStore> preferencesProvider;
  private final Provider<ContentRepository> apiProvider;

  public PushSubscriptionManagerFactory(Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<PreferenceStore> preferencesProvider, Provider<ContentRepository> apiProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PushSubscriptionManager get() {
    // The providers are resolved left to right on each get: messaging, then preferences, then the
    // repository. No instance is kept, so each call yields a new manager.
    return newInstance(firebaseMessagingProvider.get(), preferencesProvider.get(), apiProvider.get());
  }

  public static PushSubscriptionManagerFactory create(Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<PreferenceStore> preferencesProvider, Provider<ContentRepository> apiProvider) {
    return new PushSubscriptionManagerFactory(firebaseMessagingProvider, preferencesProvider, apiProvider);
  }

  /**
   * The parameter order matches the constructor; all three types differ, so a swapped argument
   * fails to compile.
   */
  public static PushSubscriptionManager newInstance(FirebaseMessaging firebaseMessaging, PreferenceStore preferences, ContentRepository api) {
    return new PushSubscriptionManager(firebaseMessaging, preferences, api);
  }
}
