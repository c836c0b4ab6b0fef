/*
 * Sets ArticleListFragment's presenter by writing its package-visible field directly, which is why
 * that field is not private.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import app.list.presenter.ArticleListPresenter;

public final class ArticleListFragmentInjector {
  public static void injectPresenter(ArticleListFragment parameter,
      ArticleListPresenter argument) {
    parameter.presenter = argument;
  }
}
