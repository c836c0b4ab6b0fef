/*
 * Supplies SolsarelRepository from four providers, for the SolsarelApi, the
 * ProfileQueryMapBuilder, the PreferenceStore and the ProfileFormatter, each read on every get().
 * The static create builds the factory and the static newInstance builds the repository directly
 * when the caller holds all four parts. The API type is the one SolsarelApiFactory creates from
 * Retrofit, so this repository's requests pass through the interceptors ApiModule adds.
 */
package app.api.repository;

import app.api.SolsarelRepository;
import app.api2.SolsarelApi;
import app.module.support.ProfileQueryMapBuilder;
import app.profile.prefs.PreferenceStore;
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SolsarelRepositoryFactory implements Factory<SolsarelRepository> {
  private final Provider<SolsarelApi> serviceProvider;
  private final Provider<ProfileQueryMapBuilder> queryMapBuilderProvider;
  private final Provider<PreferenceStore> preferencesProvider;
  private final Provider<ProfileFormatter> profileStringFormatterProvider;

  public SolsarelRepositoryFactory(Provider<SolsarelApi> serviceProvider, Provider<ProfileQueryMapBuilder> queryMapBuilderProvider, Provider<PreferenceStore> preferencesProvider, Provider<ProfileFormatter> profileStringFormatterProvider) {
    this.serviceProvider = serviceProvider;
    this.queryMapBuilderProvider = queryMapBuilderProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileStringFormatterProvider = profileStringFormatterProvider;
  }

  @Override
  public SolsarelRepository get() {
    // Arguments follow the constructor's order: API, query map builder, preferences, formatter.
    // All four types differ, so a swapped pair would fail to compile rather than bind the wrong
    // object.
    return newInstance(serviceProvider.get(), queryMapBuilderProvider.get(), preferencesProvider.get(), profileStringFormatterProvider.get());
  }

  public static SolsarelRepositoryFactory create(Provider<SolsarelApi> serviceProvider, Provider<ProfileQueryMapBuilder> queryMapBuilderProvider, Provider<PreferenceStore> preferencesProvider, Provider<ProfileFormatter> profileStringFormatterProvider) {
    return new SolsarelRepositoryFactory(serviceProvider, queryMapBuilderProvider, preferencesProvider, profileStringFormatterProvider);
  }

  public static SolsarelRepository newInstance(SolsarelApi service, ProfileQueryMapBuilder queryMapBuilder, PreferenceStore preferences, ProfileFormatter profileStringFormatter) {
    // Each call builds a new repository; whether separate repositories see the same stored
    // preferences depends on what the PreferenceStore provider returns.
    return new SolsarelRepository(service, queryMapBuilder, preferences, profileStringFormatter);
  }
}
