/*
 * Looks up an EssenceFragment's web view and purchase-conflict view under the given root and
 * stores them in the fragment; unbind nulls both, and it throws if called again.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class EssenceFragment_ViewBinding implements Unbinder {
  private EssenceFragment target;

  public EssenceFragment_ViewBinding(EssenceFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    // Taken as a plain View with no type check, so any widget with this id is accepted.
    target.conflictView = Utils.findRequiredView(source, R.id.purchase_conflict_view, "field 'conflictView'");
  }

  @Override
  public void unbind() {
    EssenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.conflictView = null;
  }
}
