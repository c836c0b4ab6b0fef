/*
 * Sets TimelineSettingsAdapter.ViewHolder's checkbox to the CheckedTextView with id genre in the
 * given row. unbind() empties it again.
 */
package jp.co.brimeren.woman.topics.timeline.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

/**
 * Fills the ViewHolder's genre row from the row view and clears it again on unbind.
 */
public class TimelineSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {

  private TimelineSettingsAdapter.ViewHolder target;

  public TimelineSettingsAdapter$ViewHolder_ViewBinding(TimelineSettingsAdapter.ViewHolder target, View view) {
    this.target = target;
    // The lookup throws if the row has no view with this id, or if that view is not a
    // CheckedTextView.
    target.checkbox = Utils.findRequiredViewAsType(view, R.id.genre, "field 'checkbox'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    TimelineSettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the field marks this binding as used up, so a repeated unbind()
    // reaches the null check and throws.
    this.target = null;

    target.checkbox = null;
  }
}
