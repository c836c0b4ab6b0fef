/*
 * Binds a FollowSeriesFragment's recycler view, swipe refresh layout and no_follow view by id in
 * the constructor, and nulls the same three fields in unbind so the fragment no longer holds them.
 */
package jp.co.brimeren.woman.topics.follow.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class FollowSeriesFragment_ViewBinding implements Unbinder {
  private FollowSeriesFragment target;

  public FollowSeriesFragment_ViewBinding(FollowSeriesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field name
    // string only labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", SwipeRefreshLayout.class);
    // This lookup has no type check, so noFollow stays a plain View.
    target.noFollow = Utils.findRequiredView(source, R.id.no_follow, "field 'noFollow'");
  }

  @Override
  public void unbind() {
    FollowSeriesFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refresher = null;
    target.noFollow = null;
  }
}
