/*
 * Connects a SolsarelWalkThroughActivity to its layout. The constructor looks up the pager and the
 * tab strip into the activity's fields and sends taps on the skip and try-now buttons to the
 * activity's handlers. unbind reverses all of this. The two button views are kept here only so
 * unbind can detach their listeners. Binding is one-shot: after unbind, target is null, and a
 * second call throws.
 */
package jp.co.brimeren.woman.topics.migration.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jp.co.brimeren.woman.topics.R;

public final class SolsarelWalkThroughActivity_ViewBinding implements Unbinder {
  private SolsarelWalkThroughActivity target;

  private View skipButtonView;

  private View tryNowButtonView;

  public SolsarelWalkThroughActivity_ViewBinding(SolsarelWalkThroughActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered; the content
    // view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SolsarelWalkThroughActivity_ViewBinding(final SolsarelWalkThroughActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pagingNavigator = Utils.findRequiredViewAsType(source, R.id.paging_navigator, "field 'pagingNavigator'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkipButtonClick'");
    skipButtonView = view;
    // Taps are debounced, so a rapid double tap runs the handler once; the listener holds the
    // final target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_try_now, "method 'onTryNowButtonClick'");
    tryNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryNowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SolsarelWalkThroughActivity target = this.target;
    // The null check doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.pagingNavigator = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    tryNowButtonView.setOnClickListener(null);
    tryNowButtonView = null;
  }
}
