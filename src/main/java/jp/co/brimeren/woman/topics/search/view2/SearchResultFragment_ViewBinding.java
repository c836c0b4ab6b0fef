/*
 * Binds a SearchResultFragment to its layout. Three views found by id under the root are stored in
 * the fragment's fields. The view with id back gets a click listener that calls the fragment's
 * back method. The binding keeps its own reference to that back view so that unbind, after nulling
 * the three fields, can remove the listener.
 */
package jp.co.brimeren.woman.topics.search.view2;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View backButtonView;

  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backButtonView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.swipeRefresh = null;
    target.recyclerView = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class that captured it.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
