package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileReviewPresenter;

import app.analytics.tracking.AnalyticsTracker;
import app.profile.dialog.ProfileDialogLauncher;

/**
 * Each method assigns one field as given, with no null check. A repeat call replaces the value.
 * Fields stay unset until these run, so inject before the activity first uses them.
 */
public final class ProfileReviewActivityInjector {

  public static void injectUseCase(ProfileReviewActivity target, AnalyticsTracker useCase) {
    target.useCase = useCase;
  }

  public static void injectAdapter(ProfileReviewActivity target, ProfileFormatter adapter) {
    target.adapter = adapter;
  }

  public static void injectPresenter(ProfileReviewActivity target,
      ProfileReviewPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectSessionStore(ProfileReviewActivity target, ProfileDialogLauncher sessionStore) {
    target.sessionStore = sessionStore;
  }
}
