package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.settings.presenter.PurchaseEventPresenter;

/**
 * Sets presenter directly, with no null check. The fragment must not use it before this runs.
 */
public final class ProfileFormFragmentInjector {
  public static void injectPresenter(
      ProfileFormFragment target, PurchaseEventPresenter presenter) {
    target.presenter = presenter;
  }
}
