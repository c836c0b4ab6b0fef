/*
 * Writes a supplied MigratorPresenter straight into a MigratorActivity's presenter field, with no
 * checks and no other side effects.
 */
package jp.co.brimeren.woman.topics.migration.view;

import jp.co.brimeren.woman.topics.migration.presenter.MigratorPresenter;

public final class MigratorActivityInjector {
  public static void injectPresenter(MigratorActivity target,
                                     MigratorPresenter presenter) {
    target.presenter = presenter;
  }
}
