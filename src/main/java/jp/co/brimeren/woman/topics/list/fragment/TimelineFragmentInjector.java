/*
 * Sets TimelineFragment's presenter by assigning its package-visible field directly.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import app.list.presenter.TimelinePresenter;

public final class TimelineFragmentInjector {
  public static void injectPresenter(TimelineFragment parameter, TimelinePresenter argument) {
    parameter.presenter = argument;
  }
}
