/*
 * Binds the single web view of an EssenceSampleContentFragment from the given root view into its
 * contentView field, and unbind clears it again.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class EssenceSampleContentFragment_ViewBinding implements Unbinder {
  private EssenceSampleContentFragment target;

  public EssenceSampleContentFragment_ViewBinding(EssenceSampleContentFragment target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
  }

  @Override
  public void unbind() {
    EssenceSampleContentFragment target = this.target;
    // The target doubles as the bound flag: once it is null, further unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
