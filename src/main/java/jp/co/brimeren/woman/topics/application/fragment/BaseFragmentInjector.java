package jp.co.brimeren.woman.topics.application.fragment;

import deeplink.navigation.WebPageOpener;

public final class BaseFragmentInjector {

  /**
   * Sets the field directly, so mWebPageOpener must stay visible to this package.
   */
  public static void injectWebPageOpener(ErrorFragment instance, WebPageOpener webPageOpener) {
    instance.mWebPageOpener = webPageOpener;
  }
}
