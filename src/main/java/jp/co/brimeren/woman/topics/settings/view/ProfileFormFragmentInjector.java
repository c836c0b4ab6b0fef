/*
 * Sets a ProfileFormFragment's presenter field to the given ProfileFormPresenter, replacing
 * whatever the field held before.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.ProfileFormPresenter;

public final class ProfileFormFragmentInjector {
  public static void injectPresenter(
      ProfileFormFragment target, ProfileFormPresenter presenter) {
    target.presenter = presenter;
  }
}
