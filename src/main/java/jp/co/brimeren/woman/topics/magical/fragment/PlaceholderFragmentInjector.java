/*
 * Assigns a PlaceholderPresenter straight to PlaceholderFragment's presenter field, which
 * therefore must stay visible to this package.
 */
package jp.co.brimeren.woman.topics.magical.fragment;

import jp.co.brimeren.woman.topics.magical.presenter.PlaceholderPresenter;

public final class PlaceholderFragmentInjector {
  public static void injectPresenter(PlaceholderFragment target, PlaceholderPresenter presenter) {
    target.presenter = presenter;
  }
}
