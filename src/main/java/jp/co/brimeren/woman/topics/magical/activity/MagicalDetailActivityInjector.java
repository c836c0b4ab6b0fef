/*
 * Puts the presenter straight into MagicalDetailActivity's field, so that field must stay visible
 * to this package.
 */
package jp.co.brimeren.woman.topics.magical.activity;

import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailPresenter;

public final class MagicalDetailActivityInjector {
  public static void injectPresenter(MagicalDetailActivity target, MagicalDetailPresenter presenter) {
    target.presenter = presenter;
  }
}
