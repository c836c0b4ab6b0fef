/*
 * Gives a SettingsFragment its presenter, tracker and launcher objects, with one static method per
 * fragment field. Each method only assigns its field, replacing any earlier value. No method
 * depends on another, so they can be called in any order, and calling one twice keeps only the
 * last value.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.SettingsPresenter;

import app.analytics.tracking.AnalyticsTracker;
import deeplink.navigation.WebPageOpener;
import deeplink.navigation.StoreLauncher;
import app.profile.dialog.ProfileDialogLauncher;
import app.share.sharing.ShareLauncher;

public final class SettingsFragmentInjector {
  /**
   * The fields are written directly, so they must be visible to this class, which shares the
   * fragment's package.
   */
  public static void injectAnalyticsTracker(SettingsFragment target, AnalyticsTracker analyticsTracker) {
    target.analytics = analyticsTracker;
  }

  public static void injectStoreLauncher(SettingsFragment target, StoreLauncher storeLauncher) {
    target.storeLauncher = storeLauncher;
  }

  public static void injectPresenter(
      SettingsFragment target, SettingsPresenter settingsPresenter) {
    target.presenter = settingsPresenter;
  }

  public static void injectProfileDialogLauncher(SettingsFragment target, ProfileDialogLauncher profileDialogLauncher) {
    target.profileDialogLauncher = profileDialogLauncher;
  }

  public static void injectShareLauncher(SettingsFragment target, ShareLauncher shareLauncher) {
    target.shareLauncher = shareLauncher;
  }

  public static void injectWebPageOpener(SettingsFragment target, WebPageOpener webPageOpener) {
    target.webPageOpener = webPageOpener;
  }
}
