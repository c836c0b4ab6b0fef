/*
 * Assigns the preference store and the following-series presenter to a FollowSeriesFragment's
 * fields directly, one static method per dependency, with no checks on either value.
 */
package jp.co.brimeren.woman.topics.follow.fragment;

import app.topics.followingseries.presenter.FollowingSeriesPresenter;
import app.profile.prefs.PreferenceStore;

/**
 * Injector class for fragment with presenter.
 */
public final class FollowSeriesFragmentInjector {
  public static void injectPreferenceStore(
          FollowSeriesFragment fragment, PreferenceStore userPreferences) {
    fragment.preferences = userPreferences;
  }

  public static void injectPresenter(
          FollowSeriesFragment fragment, FollowingSeriesPresenter presenter) {
    fragment.presenter = presenter;
  }
}
