/*
 * Looks up the pager and tab views by id in the given source view, stores them in a
 * FavoritePagerFragment's fields, and clears both fields again on unbind.
 */
package jp.co.brimeren.woman.topics.favorite.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jp.co.brimeren.woman.topics.R;

public final class FavoritePagerFragment_ViewBinding implements Unbinder {
  private FavoritePagerFragment target;

  public FavoritePagerFragment_ViewBinding(FavoritePagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name labels that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FavoritePagerFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
