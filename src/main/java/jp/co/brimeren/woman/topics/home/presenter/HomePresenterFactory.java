/*
 * Creates HomePresenter instances for code outside its package, since the constructor is
 * package-private. The four dependencies pass through unchanged and in the same order.
 */
package jp.co.brimeren.woman.topics.home.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import app.profile.prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

public final class HomePresenterFactory {
  public static HomePresenter newInstance(AnalyticsTracker analyticsTracker,
                                          EventBus eventBus,
                                          ContentRepository pushRepository,
                                          PreferenceStore preferenceStore) {
    return new HomePresenter(analyticsTracker, eventBus, pushRepository, preferenceStore);
  }
}
