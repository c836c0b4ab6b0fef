/*
 * Binds SeriesListFragment's recyclerView and refresher fields to views found by id in a source
 * view. Both views are required, so a missing or mistyped view makes the constructor fail.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class SeriesListFragment_ViewBinding implements Unbinder {
  private SeriesListFragment target;

  public SeriesListFragment_ViewBinding(SeriesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeriesListFragment target = this.target;
    // Only the first unbind succeeds; it nulls both fields and the target, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresher = null;
  }
}
