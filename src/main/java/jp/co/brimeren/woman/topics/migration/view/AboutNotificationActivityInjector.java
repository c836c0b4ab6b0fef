/*
 * Gives an AboutNotificationActivity its presenter by writing the supplied object straight into
 * the activity's presenter field.
 */
package jp.co.brimeren.woman.topics.migration.view;

import jp.co.brimeren.woman.topics.migration.presenter.AboutNotificationPresenter;

public final class AboutNotificationActivityInjector {
  public static void injectPresenter(AboutNotificationActivity target,
                                     AboutNotificationPresenter presenter) {
    target.presenter = presenter;
  }
}
