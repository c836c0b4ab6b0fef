/*
 * Routes taps on the try-now button under the given root to PlaceholderFragment.onTryNowClick,
 * through a debounced listener. unbind detaches that listener, and it throws if called a second
 * time.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PlaceholderFragment_ViewBinding implements Unbinder {
  private PlaceholderFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment itself gets no field for this
   * button.
   */
  private View tryNowButtonView;

  public PlaceholderFragment_ViewBinding(final PlaceholderFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.button_try_now, "method 'onTryNowClick'");
    tryNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceholderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tryNowButtonView.setOnClickListener(null);
    tryNowButtonView = null;
  }
}
