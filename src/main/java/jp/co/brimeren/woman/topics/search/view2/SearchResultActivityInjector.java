/*
 * Assigns the given SearchKeywordPresenter to a SearchResultActivity's presenter field, replacing
 * any value set before.
 */
package jp.co.brimeren.woman.topics.search.view2;

import jp.co.brimeren.woman.topics.search.presenter.SearchKeywordPresenter;

public final class SearchResultActivityInjector {
  public static void injectPresenter(SearchResultActivity instance,
      SearchKeywordPresenter presenter) {
    instance.presenter = presenter;
  }
}
