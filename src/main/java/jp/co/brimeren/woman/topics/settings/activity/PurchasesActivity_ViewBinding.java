/*
 * Binds a PurchasesActivity's purchase list, state text and progress bar to layout views by
 * resource id. unbind clears all three fields.
 */
package jp.co.brimeren.woman.topics.settings.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PurchasesActivity_ViewBinding implements Unbinder {
  private PurchasesActivity target;

  public PurchasesActivity_ViewBinding(PurchasesActivity target) {
    // Searches from the window's decor view, which holds these views only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasesActivity_ViewBinding(PurchasesActivity target, View source) {
    this.target = target;

    target.purchases = Utils.findRequiredViewAsType(source, R.id.purchases, "field 'purchases'", RecyclerView.class);
    target.stateDescription = Utils.findRequiredViewAsType(source, R.id.state_description, "field 'stateDescription'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PurchasesActivity target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchases = null;
    target.stateDescription = null;
    target.progressBar = null;
  }
}
