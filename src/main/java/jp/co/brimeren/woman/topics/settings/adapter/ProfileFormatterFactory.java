package jp.co.brimeren.woman.topics.settings.adapter;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ProfileFormatter objects for Dagger. get reads a Context from the stored provider on each
 * call and passes it to newInstance. As a result, every call yields a new formatter rather than a
 * cached one.
 */
public final class ProfileFormatterFactory implements Factory<ProfileFormatter> {
  private final Provider<Context> contextProvider;

  public ProfileFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileFormatter get() {
    return newInstance(contextProvider.get());
  }

  public static ProfileFormatterFactory create(Provider<Context> contextProvider) {
    return new ProfileFormatterFactory(contextProvider);
  }

  public static ProfileFormatter newInstance(Context context) {
    return new ProfileFormatter(context);
  }
}
