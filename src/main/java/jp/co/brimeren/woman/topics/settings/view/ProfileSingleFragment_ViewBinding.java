/*
 * Connects a ProfileSingleFragment to the proceed and cancel buttons under source. It stores the
 * proceed button in the fragment and sends clicks on each button to onCompleteClick or
 * onCloserClick. unbind clears that field and both listeners, and it may run only once. The two
 * views are held here only so that their listeners can be removed.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.R;

public final class ProfileSingleFragment_ViewBinding implements Unbinder {
  private ProfileSingleFragment target;

  private View completeButtonView;

  private View cancelButtonView;

  public ProfileSingleFragment_ViewBinding(final ProfileSingleFragment target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_proceed, "field 'completeButton' and method 'onCompleteClick'");
    target.completeButton = butterknife.internal.Utils.castView(view, R.id.button_proceed, "field 'completeButton'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // The cancel view is bound only for its click, so the fragment has no field for it and unbind
    // nulls only completeButton.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_cancel, "method 'onCloserClick'");
    cancelButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloserClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSingleFragment target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeButton = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
