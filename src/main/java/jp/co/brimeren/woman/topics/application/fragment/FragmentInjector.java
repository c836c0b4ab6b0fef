package jp.co.brimeren.woman.topics.application.fragment;

import deeplink.navigation.FragmentPresenter;

public final class FragmentInjector {

  /**
   * Sets the field directly, so webPageOpener must stay visible to this package.
   */
  public static void setPresenter(ErrorFragment instance, FragmentPresenter presenter) {
    instance.webPageOpener = presenter;
  }
}
