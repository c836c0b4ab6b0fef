/*
 * Binds a ProfileFixFragment to the proceed and cancel buttons under source. The proceed button
 * becomes the fragment's completeButton field, and clicks on the two buttons call onCompleteClick
 * and onCloserClick. Both views are kept here only so unbind can detach their listeners. unbind
 * then clears the fragment field, and it works once only.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.R;

public final class ProfileFixFragment_ViewBinding implements Unbinder {
  private ProfileFixFragment target;

  private View completeButtonView;

  private View cancelButtonView;

  public ProfileFixFragment_ViewBinding(final ProfileFixFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // without button_proceed fails here at bind time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_proceed, "field 'completeButton' and method 'onCompleteClick'");
    target.completeButton = butterknife.internal.Utils.castView(view, R.id.button_proceed, "field 'completeButton'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // The cancel view is bound only for its click, so the fragment gets no field for it.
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
    ProfileFixFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding needs exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeButton = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
