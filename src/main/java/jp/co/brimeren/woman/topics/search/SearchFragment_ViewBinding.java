/*
 * Connects a SearchFragment to views in its layout and later disconnects it. The constructor looks
 * up five views by resource id under the given root view and stores each in the matching fragment
 * field, cast to that field's type. unbind then sets the same five fields to null and drops its
 * own fragment reference, so each binding can be unbound once.
 */
package jp.co.brimeren.woman.topics.search;

import android.view.View;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.search.view2.SearchCategoryView;
import jp.co.brimeren.woman.topics.search.view2.SearchKeywordView;
import jp.co.brimeren.woman.topics.search.view2.SearchSeriesView;

public final class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing under source or
    // the view has another type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.view_search_keyword, "field 'keywordView'", SearchKeywordView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.view_search_category, "field 'categoryView'", SearchCategoryView.class);
    target.seriesView = Utils.findRequiredViewAsType(source, R.id.view_search_series, "field 'seriesView'", SearchSeriesView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.swipeRefresh = null;
    target.keywordView = null;
    target.categoryView = null;
    target.seriesView = null;
  }
}
