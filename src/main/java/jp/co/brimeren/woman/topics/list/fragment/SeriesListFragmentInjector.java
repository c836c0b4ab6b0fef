/*
 * Sets SeriesListFragment's presenter by assigning its package-visible field directly.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import app.list.presenter.SeriesListPresenter;

public final class SeriesListFragmentInjector {
  public static void injectPresenter(SeriesListFragment parameter, SeriesListPresenter argument) {
    parameter.presenter = argument;
  }
}
