/*
 * Binds CategoryPagerFragment's tab layout and pager from an inflated view and routes logo clicks
 * to onLogoClick. unbind undoes both. The constructor throws if any of the three views is missing
 * or of the wrong type.
 */
package jp.co.brimeren.woman.topics.pager.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import jp.co.brimeren.woman.topics.R;

public class CategoryPagerFragment_ViewBinding implements Unbinder {
  private CategoryPagerFragment target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment holds no field for the
   * logo.
   */
  private View toolbarTitleLogo;

  public CategoryPagerFragment_ViewBinding(final CategoryPagerFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mTabLayout'", RecyclerTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_title_logo, "method 'onLogoClick'");
    toolbarTitleLogo = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onLogoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryPagerFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    toolbarTitleLogo.setOnClickListener(null);
    toolbarTitleLogo = null;
  }
}
