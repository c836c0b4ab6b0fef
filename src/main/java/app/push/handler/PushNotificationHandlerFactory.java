/*
 * Dagger factory for PushNotificationHandler: create keeps the preference and tracker providers,
 * get resolves both and passes them to newInstance, and newInstance builds a handler from values
 * already in hand.
 */
package app.push.handler;

import app.messaging.push.PushNotificationHandler;
import app.profile.prefs.PreferenceStore;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotificationHandlerFactory implements Factory<PushNotificationHandler> {
  private final Provider<PreferenceStore> preferencesProvider;
  private final Provider<Tracker> trackerProvider;

  public PushNotificationHandlerFactory(Provider<PreferenceStore> preferencesProvider, Provider<Tracker> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PushNotificationHandler get() {
    // Both providers are read on every get, preferences before tracker, and a new handler is built
    // each time, so nothing is cached here.
    return newInstance(preferencesProvider.get(), trackerProvider.get());
  }

  public static PushNotificationHandlerFactory create(Provider<PreferenceStore> preferencesProvider, Provider<Tracker> trackerProvider) {
    return new PushNotificationHandlerFactory(preferencesProvider, trackerProvider);
  }

  public static PushNotificationHandler newInstance(PreferenceStore preferences, Tracker tracker) {
    return new PushNotificationHandler(preferences, tracker);
  }
}
