/*
 * Writes a supplied EssenceSamplePresenter straight into an EssenceSampleActivity's presenter
 * field.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSamplePresenter;

public final class EssenceSampleActivityInjector {
  public static void injectPresenter(EssenceSampleActivity target,
                                     EssenceSamplePresenter presenter) {
    target.presenter = presenter;
  }
}
