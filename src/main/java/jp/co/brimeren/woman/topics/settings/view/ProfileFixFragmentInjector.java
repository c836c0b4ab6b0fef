/*
 * Hands a ProfileFixPresenter to a ProfileFixFragment by writing it straight into the fragment's
 * presenter field.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.ProfileFixPresenter;

public final class ProfileFixFragmentInjector {
  public static void injectPresenter(
      ProfileFixFragment target, ProfileFixPresenter presenter) {
    target.presenter = presenter;
  }
}
