/*
 * Supplies a ProfileReviewActivity with its collaborators through one static method per activity
 * field, each a plain assignment that replaces any earlier value. The methods share no state and
 * so can run in any order. Until its method runs, each field keeps whatever value it held before.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileReviewPresenter;

import app.analytics.tracking.AnalyticsTracker;
import app.profile.dialog.ProfileDialogLauncher;

public final class ProfileReviewActivityInjector {

  public static void injectAnalyticsTracker(ProfileReviewActivity target, AnalyticsTracker useCase) {
    target.analytics = useCase;
  }

  /**
   * The formatter is written into the activity's formatter field.
   */
  public static void injectProfileFormatter(ProfileReviewActivity target, ProfileFormatter adapter) {
    target.formatter = adapter;
  }

  public static void injectPresenter(ProfileReviewActivity target,
      ProfileReviewPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectProfileDialogLauncher(ProfileReviewActivity target, ProfileDialogLauncher sessionStore) {
    target.profileHelper = sessionStore;
  }
}
