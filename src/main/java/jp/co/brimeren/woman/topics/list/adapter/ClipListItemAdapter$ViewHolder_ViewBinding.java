/*
 * Fills the five views of a clip list row holder from the inflated row, each by id and type, and
 * sets them back to null on unbind. ViewHolder's constructor calls ButterKnife.bind, which leads
 * here.
 */
package jp.co.brimeren.woman.topics.list.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.list.customview.ArticleListClipView;

public class ClipListItemAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ClipListItemAdapter.ViewHolder target;

  @UiThread
  public ClipListItemAdapter$ViewHolder_ViewBinding(ClipListItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all five ids with matching view
    // types.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.article_list_thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.article_list_title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.article_list_author, "field 'author'", TextView.class);
    target.pr = Utils.findRequiredViewAsType(source, R.id.article_list_pr, "field 'pr'", TextView.class);
    target.clip = Utils.findRequiredViewAsType(source, R.id.article_list_clip, "field 'clip'", ArticleListClipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipListItemAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call on this object throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.author = null;
    target.pr = null;
    target.clip = null;
  }
}
