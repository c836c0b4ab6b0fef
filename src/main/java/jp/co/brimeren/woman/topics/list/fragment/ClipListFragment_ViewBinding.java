/*
 * Binds ClipListFragment's list and empty-state view to views found by id in a source view, and
 * clears them on unbind.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public class ClipListFragment_ViewBinding implements Unbinder {
  private ClipListFragment target;

  public ClipListFragment_ViewBinding(ClipListFragment target, View source) {
    this.target = target;

    target.mClipList = Utils.findRequiredViewAsType(source, R.id.clip_list, "field 'mClipList'", RecyclerView.class);
    // The empty-state view is looked up as a plain View, so any view type fits, while the list
    // must be a RecyclerView.
    target.mNoClipView = Utils.findRequiredView(source, R.id.no_clip, "field 'mNoClipView'");
  }

  @Override
  public void unbind() {
    ClipListFragment target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipList = null;
    target.mNoClipView = null;
  }
}
