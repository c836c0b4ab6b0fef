package jp.co.brimeren.woman.topics.home.activity;

import app.analytics.tracking.AnalyticsSender;
import deeplink.navigation.DynamicLinkHandler;
import app.messaging.push.PushNotificationHandler;

import jp.co.brimeren.woman.topics.home.presenter.HomePresenter;

/**
 * Injector class for activity with presenter.
 */
public final class HomeActivityInjector {
  /**
   * Each method writes a HomeActivity field directly. All four must run before onCreate, which
   * uses them without null checks.
   */
  public static void injectDynamicLinkHandler(HomeActivity activity, DynamicLinkHandler navigator) {
    activity.navigator = navigator;
  }

  public static void injectAnalyticsSender(
          HomeActivity activity, AnalyticsSender analyticsTracker) {
    activity.analyticsTracker = analyticsTracker;
  }

  public static void injectPresenter(HomeActivity activity, HomePresenter presenter) {
    activity.presenter = presenter;
  }

  public static void injectPushNotificationHandler(HomeActivity activity, PushNotificationHandler pushHelper) {
    activity.pushHelper = pushHelper;
  }
}
