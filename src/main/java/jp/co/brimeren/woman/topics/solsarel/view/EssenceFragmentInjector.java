/*
 * Hands an EssenceFragment its analytics tracker, URI navigator, web content loader and presenter.
 * Each static method assigns one argument to one field, so the calls are independent and may run
 * in any order.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import app.analytics.tracking.AnalyticsTracker;

import deeplink.navigation.UriNavigator;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;

import jp.co.brimeren.woman.topics.solsarel.presenter.EssencePresenter;

public final class EssenceFragmentInjector {
  public static void injectAnalyticsTracker(EssenceFragment target,
                                     AnalyticsTracker analytics) {
    target.analytics = analytics;
  }

  /**
   * The UriNavigator is stored in the field named categoryOpener.
   */
  public static void injectTransitionOpener(EssenceFragment target,
                                          UriNavigator categoryOpener) {
    target.categoryOpener = categoryOpener;
  }

  public static void injectContentLoader(EssenceFragment target,
                                      WebContentLoader loadHelper) {
    target.loadHelper = loadHelper;
  }

  public static void injectPresenter(EssenceFragment target,
                                     EssencePresenter presenter) {
    target.presenter = presenter;
  }
}
