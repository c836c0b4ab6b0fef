/*
 * Binds a RelationFragment's web view and rectangle ad view, found under the given root view, into
 * the fragment's fields, and unbind clears both of them.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;

public final class RelationFragment_ViewBinding implements Unbinder {
  private RelationFragment target;

  public RelationFragment_ViewBinding(RelationFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    target.rectangleAd = Utils.findRequiredViewAsType(source, R.id.ad_view_rectangle, "field 'rectangleAd'", DfpArticleAdView.class);
  }

  @Override
  public void unbind() {
    RelationFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.rectangleAd = null;
  }
}
