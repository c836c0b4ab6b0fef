/*
 * Wires a PurchaseEssenceActivity to its layout. The constructor fills the profiles list, the
 * progress area and the proceed button fields, then sends taps on proceed and cancel to
 * onProceeded and onCanceled. unbind nulls the three fields, strips both listeners and marks the
 * binding cleared, so a second call throws. The button views are held here separately because the
 * cancel button has no field on the activity.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PurchaseEssenceActivity_ViewBinding implements Unbinder {
  private PurchaseEssenceActivity target;

  private View proceedButtonView;

  private View cancelButtonView;

  public PurchaseEssenceActivity_ViewBinding(PurchaseEssenceActivity target) {
    // Uses the window's decor view as the search root; the content view must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseEssenceActivity_ViewBinding(final PurchaseEssenceActivity target, View source) {
    this.target = target;

    View view;
    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", RecyclerView.class);
    target.progressArea = Utils.findRequiredView(source, R.id.progress_area, "field 'progressArea'");
    view = Utils.findRequiredView(source, R.id.button_proceed, "field 'proceedButton' and method 'onProceeded'");
    // One view serves as both field and click source: it is cast to Button for the field, and the
    // same reference is then kept for the listener.
    target.proceedButton = Utils.castView(view, R.id.button_proceed, "field 'proceedButton'", Button.class);
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProceeded();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCanceled'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCanceled();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseEssenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profiles = null;
    target.progressArea = null;
    target.proceedButton = null;

    // Listeners are removed because each anonymous listener still references the activity.
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
