/*
 * Static setters that write the adapter, content repository, analytics sender and preference store
 * straight into a TimelineSeriesView's fields. Each one overwrites the field's previous value
 * without checking anything, null included.
 */
package jp.co.brimeren.woman.topics.list.customview;

import jp.co.brimeren.woman.topics.list.adapter.TimelineSeriesAdapter;

import app.analytics.tracking.AnalyticsSender;
import app.api.ContentRepository;
import app.profile.prefs.PreferenceStore;

public final class TimelineSeriesViewInjector {

  public static void injectAdapter(TimelineSeriesView view, TimelineSeriesAdapter value) {
    view.adapter = value;
  }

  public static void injectContentRepository(TimelineSeriesView view, ContentRepository value) {
    view.api = value;
  }

  public static void injectAnalyticsSender(TimelineSeriesView view, AnalyticsSender value) {
    view.eventSender = value;
  }

  public static void injectPreferenceStore(TimelineSeriesView view, PreferenceStore value) {
    view.preferences = value;
  }
}
