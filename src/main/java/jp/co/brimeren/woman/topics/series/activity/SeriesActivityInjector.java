/*
 * Stores the given SeriesCodePresenter in a SeriesActivity's activityPresenter field by plain
 * assignment.
 */
package jp.co.brimeren.woman.topics.series.activity;

import app.series.presenter.SeriesCodePresenter;

public final class SeriesActivityInjector {
  public static void injectPresenter(SeriesActivity instance,
      SeriesCodePresenter presenter) {
    instance.activityPresenter = presenter;
  }
}
