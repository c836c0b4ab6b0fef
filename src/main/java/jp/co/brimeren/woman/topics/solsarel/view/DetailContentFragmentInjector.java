/*
 * Supplies a DetailContentFragment with its five collaborators: analytics tracker, web view
 * overlap helper, presenter, share launcher and web content loader. Each static method writes one
 * argument into one field of the fragment and does nothing else. The calls are independent of each
 * other, so any order leaves the same result.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import ad.webview.WebViewOverlapHelper;

import app.analytics.tracking.AnalyticsTracker;

import app.share.sharing.ShareLauncher;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;

import jp.co.brimeren.woman.topics.solsarel.presenter.DetailContentPresenter;

public final class DetailContentFragmentInjector {
  public static void injectAnalyticsTracker(DetailContentFragment target,
                                     AnalyticsTracker analytics) {
    target.analytics = analytics;
  }

  public static void injectOverlapHelper(DetailContentFragment target,
                                         WebViewOverlapHelper overlapHelper) {
    target.overlapHelper = overlapHelper;
  }

  public static void injectPresenter(DetailContentFragment target,
                                     DetailContentPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectShareLauncher(DetailContentFragment target,
                                           ShareLauncher shareLauncher) {
    target.shareLauncher = shareLauncher;
  }

  /**
   * Despite the method name, the value lands in the fragment's webViewLoadHelper field.
   */
  public static void injectContentLoader(DetailContentFragment target,
                                             WebContentLoader webViewLoadHelper) {
    target.webViewLoadHelper = webViewLoadHelper;
  }
}
