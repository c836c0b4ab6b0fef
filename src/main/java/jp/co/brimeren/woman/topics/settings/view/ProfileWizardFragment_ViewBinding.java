/*
 * Binds a ProfileWizardFragment to its layout. The actions RecyclerView becomes the fragment's
 * actionList, and clicks on the closer view go to onCloserClick. unbind nulls actionList and
 * detaches the closer listener. It throws if the bindings have already been cleared.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.R;

public final class ProfileWizardFragment_ViewBinding implements Unbinder {
  private ProfileWizardFragment target;

  private View closerView;

  public ProfileWizardFragment_ViewBinding(final ProfileWizardFragment target, View source) {
    this.target = target;

    View view;
    target.actionList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.actions, "field 'actionList'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.closer, "method 'onCloserClick'");
    // The closer view is kept only so unbind can remove its click listener.
    closerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloserClick();
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    ProfileWizardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionList = null;

    closerView.setOnClickListener(null);
    closerView = null;
  }
}
