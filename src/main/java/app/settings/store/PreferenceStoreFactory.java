/*
 * Dagger factory for PreferenceStore, which is built from SharedPreferences and a
 * ProfileRepository; get resolves both providers and passes them to newInstance, which calls the
 * constructor.
 */
package app.settings.store;

import android.content.SharedPreferences;
import app.profile.ProfileRepository;
import app.profile.prefs.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ProfileRepository> profileManagerProvider;

  public PreferenceStoreFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ProfileRepository> profileManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public PreferenceStore get() {
    // A new store is built on every get from whatever the providers return at that call, with
    // SharedPreferences resolved before the ProfileRepository.
    return newInstance(sharedPreferencesProvider.get(), profileManagerProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ProfileRepository> profileManagerProvider) {
    return new PreferenceStoreFactory(sharedPreferencesProvider, profileManagerProvider);
  }

  public static PreferenceStore newInstance(SharedPreferences sharedPreferences, ProfileRepository profileManager) {
    return new PreferenceStore(sharedPreferences, profileManager);
  }
}
