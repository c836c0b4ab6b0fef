/*
 * Binds TimelineFragment's list and swipe-refresh fields to views found by id in a source view,
 * and clears them on unbind.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.article_list, "field 'list'", RecyclerView.class);
    // Unlike the list, the swipe-refresh view is optional: a layout without it leaves swipeRefresh
    // null instead of failing.
    target.swipeRefresh = Utils.findOptionalViewAsType(source, R.id.article_list_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.swipeRefresh = null;
  }
}
