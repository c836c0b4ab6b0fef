/*
 * Sets a FavoritePagerFragment's analytics tracker and presenter fields directly, one static
 * method per field, with no checks on either value.
 */
package jp.co.brimeren.woman.topics.favorite.fragment;

import app.analytics.tracking.AnalyticsTracker;

import jp.co.brimeren.woman.topics.favorite.presenter.FavoritePagerPresenter;

/**
 * Injector class for fragment with presenter.
 */
public final class FavoritePagerFragmentInjector {
  public static void injectAnalyticsTracker(FavoritePagerFragment fragment, AnalyticsTracker analyticsTracker) {
    fragment.analytics = analyticsTracker;
  }

  public static void injectPresenter(FavoritePagerFragment fragment, FavoritePagerPresenter presenter) {
    fragment.presenter = presenter;
  }
}
