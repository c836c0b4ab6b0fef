/*
 * Injects a SeriesFragment's analytics sender into its eventSender field and its SeriesPresenter
 * into its presenter field, with one method per field.
 */
package jp.co.brimeren.woman.topics.series.fragment;

import app.analytics.tracking.AnalyticsSender;
import app.series.presenter.SeriesPresenter;

public final class SeriesFragmentInjector {
  public static void injectAnalyticsSender(SeriesFragment instance,
      AnalyticsSender sender) {
    instance.eventSender = sender;
  }

  public static void injectPresenter(SeriesFragment instance,
      SeriesPresenter presenter) {
    instance.presenter = presenter;
  }
}
