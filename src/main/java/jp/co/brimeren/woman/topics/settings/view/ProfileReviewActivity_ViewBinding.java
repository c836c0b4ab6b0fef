/*
 * Binds a ProfileReviewActivity to its layout. The profile list, the proceed button and the first
 * progress image become activity fields. Clicks on proceed and cancel call onCompleteClick and
 * onCloserClick. Only the two clickable views are kept here, so that unbind can clear their
 * listeners after it nulls the activity's fields.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.R;

public final class ProfileReviewActivity_ViewBinding implements Unbinder {
  private ProfileReviewActivity target;

  private View completeButtonView;

  private View cancelButtonView;

  public ProfileReviewActivity_ViewBinding(ProfileReviewActivity target) {
    // An activity passes no root view, so the lookups start at the window's decor view, which
    // holds the whole content hierarchy; the ids resolve only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileReviewActivity_ViewBinding(final ProfileReviewActivity target, View source) {
    this.target = target;

    View view;
    target.profileList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profileList'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_proceed, "field 'completeButton' and method 'onCompleteClick'");
    target.completeButton = butterknife.internal.Utils.castView(view, R.id.button_proceed, "field 'completeButton'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // Only progress_image_1 is bound, and it gets no listener.
    target.progressImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_image_1, "field 'progressImage'", ImageView.class);
    // Cancel is bound for its click alone, so the activity has no field for it and unbind nulls
    // only the three fields above.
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
    ProfileReviewActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileList = null;
    target.completeButton = null;
    target.progressImage = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
