/*
 * Links the two views of ArticleFragment to their layout ids and clears them again on unbind.
 * findRequiredViewAsType requires both views to be present with the given types.
 */
package jp.co.brimeren.woman.topics.article.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.mArticleView = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'mArticleView'", WebView.class);
    target.mRectangleAdView =
        Utils.findRequiredViewAsType(source, R.id.ad_view_rectangle, "field 'mRectangleAdView'", DfpArticleAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleView = null;
    target.mRectangleAdView = null;
  }
}
