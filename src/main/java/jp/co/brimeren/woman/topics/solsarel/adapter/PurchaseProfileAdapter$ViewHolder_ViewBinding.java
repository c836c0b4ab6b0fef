/*
 * Binds a PurchaseProfileAdapter.ViewHolder's two TextView fields to views in its row when
 * constructed, and clears them when unbind() is called. unbind() may run only once: the first call
 * nulls the stored target, so a second call throws.
 */
package jp.co.brimeren.woman.topics.solsarel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public class PurchaseProfileAdapter$ViewHolder_ViewBinding implements Unbinder {

  private PurchaseProfileAdapter.ViewHolder target;

  public PurchaseProfileAdapter$ViewHolder_ViewBinding(PurchaseProfileAdapter.ViewHolder target, View view) {
    this.target = target;
    // name comes from the view with id heading and summary from the view with id birthday. A
    // missing id or a view of another type makes the lookup throw.
    target.name = Utils.findRequiredViewAsType(view, R.id.heading, "field 'name'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(view, R.id.birthday, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseProfileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.summary = null;
  }
}
