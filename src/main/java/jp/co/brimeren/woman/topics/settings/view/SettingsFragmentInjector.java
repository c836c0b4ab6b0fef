package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.SettingsPresenter;

import app.analytics.tracking.AnalyticsTracker;
import deeplink.navigation.FragmentPresenter;
import deeplink.navigation.StoreLauncher;
import app.profile.dialog.ProfileDialogLauncher;
import app.share.sharing.ShareLauncher;

/**
 * Each setter writes one SettingsFragment field exactly as given, with no null check, and calling
 * one again replaces the value. The fields stay null until set, so all injection must finish
 * before the fragment reads them.
 */
public final class SettingsFragmentInjector {
  public static void injectAccountUseCase(SettingsFragment target, AnalyticsTracker accountUseCase) {
    target.accountUseCase = accountUseCase;
  }

  public static void injectThemeManager(SettingsFragment target, StoreLauncher themeControl) {
    target.themeControl = themeControl;
  }

  public static void injectSettingsPresenter(
      SettingsFragment target, SettingsPresenter settingsPresenter) {
    target.settingsPresenter = settingsPresenter;
  }

  public static void injectSessionStore(SettingsFragment target, ProfileDialogLauncher sessionStore) {
    target.sessionStore = sessionStore;
  }

  public static void injectPreferenceStore(SettingsFragment target, ShareLauncher preferenceStore) {
    target.preferenceStore = preferenceStore;
  }

  public static void injectTracker(SettingsFragment target, FragmentPresenter tracker) {
    target.tracker = tracker;
  }
}
