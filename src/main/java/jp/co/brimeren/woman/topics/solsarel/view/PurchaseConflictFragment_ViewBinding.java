/*
 * Sends taps on the restore button, found under the given root, to
 * PurchaseConflictFragment.onRestoreClick. unbind removes the listener again, and it throws if the
 * binding was already cleared.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PurchaseConflictFragment_ViewBinding implements Unbinder {
  private PurchaseConflictFragment target;

  private View restoreButtonView;

  public PurchaseConflictFragment_ViewBinding(final PurchaseConflictFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.button_restore, "method 'onRestoreClick'");
    restoreButtonView = view;
    // Debounced so a rapid double tap triggers onRestoreClick once; the listener captures the
    // fragment, so it must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRestoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseConflictFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
  }
}
