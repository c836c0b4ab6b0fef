/*
 * Sets a ProfileSingleFragment's presenter field to the given ProfileSinglePresenter, overwriting
 * any value it held before.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.ProfileSinglePresenter;

public final class ProfileSingleFragmentInjector {
  public static void injectPresenter(
      ProfileSingleFragment target, ProfileSinglePresenter presenter) {
    target.presenter = presenter;
  }
}
