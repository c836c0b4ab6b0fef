/*
 * Looks up ArticleActivity's clip button, overlay ad view and scroll view in a source view and
 * writes them into the activity's fields. A missing id, or a view of the wrong type, fails with an
 * exception that names the field. The clip button also gets a debouncing click listener that casts
 * the clicked view and calls onClickClip.
 */
package jp.co.brimeren.woman.topics.article.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;
import jp.co.brimeren.woman.topics.article.customview.CheckableFloatingActionButton;

/**
 * Binds ArticleActivity's views and the clip click. unbind() undoes this once.
 */
public class ArticleActivity_ViewBinding implements Unbinder {
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // The views are searched in the decor view, so this must run after setContentView.
    this(target, target.getWindow()
        .getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.article_clip, "field 'mClipButton' and method 'onClickClip'");
    target.mClipButton = Utils.castView(view, R.id.article_clip, "field 'mClipButton'",
        CheckableFloatingActionButton.class);
    // Kept so that unbind() can remove the click listener.
    clipView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap calls onClickClip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickClip(Utils.castParam(clickView, "doClick", 0, "onClickClip", 0,
            CheckableFloatingActionButton.class));
      }
    });

    target.mOverlayAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_overlay, "field 'mOverlayAdView'",
        DfpArticleAdView.class);

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
        NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With the fields nulled, ArticleActivity's null checks in updateClipButton skip the button
    // from now on.
    this.target = null;

    target.mClipButton = null;
    target.mOverlayAdView = null;
    target.scrollView = null;

    // Removing the listener drops the button's reference to target through the click handler.
    clipView.setOnClickListener(null);
    clipView = null;
  }

  private ArticleActivity target;

  private View clipView;
}
