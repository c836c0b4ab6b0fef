package jp.co.brimeren.woman.topics.application.fragment;

import deeplink.navigation.FragmentPresenter;

public final class BaseFragmentInjector {

  /**
   * Sets the field directly, so mWebPageOpener must stay visible to this package.
   */
  public static void injectImageLoader(ErrorFragment instance, FragmentPresenter presenter) {
    instance.mWebPageOpener = presenter;
  }
}
