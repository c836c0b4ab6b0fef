/*
 * Sets RankingFragment's CategoryLookup and presenter by writing its package-visible fields. Both
 * must be set before onCreateView, which passes the lookup to the adapter and calls the presenter.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import app.list.presenter.RankingArticleListPresenter;

import jp.co.brimeren.woman.topics.application.category.CategoryLookup;

public final class RankingFragmentInjector {
  public static void injectCategoryLookup(RankingFragment parameter, CategoryLookup argument) {
    parameter.dataSource = argument;
  }

  public static void injectPresenter(RankingFragment parameter, RankingArticleListPresenter argument) {
    parameter.presenter = argument;
  }
}
