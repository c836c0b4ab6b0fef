/*
 * Connects the six view fields of a RankingItemAdapter.ViewHolder to the views of its inflated
 * row, and later clears them again. The constructor fills every field by id. unbind nulls those
 * fields and the held holder, so a binding can be unbound only once.
 */
package jp.co.brimeren.woman.topics.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public class RankingItemAdapter$ViewHolder_ViewBinding implements Unbinder {

  private RankingItemAdapter.ViewHolder target;

  public RankingItemAdapter$ViewHolder_ViewBinding(RankingItemAdapter.ViewHolder target, View view) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.thumb = Utils.findRequiredViewAsType(view, R.id.article_list_thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.article_list_title, "field 'title'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(view, R.id.article_list_ranking, "field 'ranking'", TextView.class);
    target.category = Utils.findRequiredViewAsType(view, R.id.article_list_category, "field 'category'", TextView.class);
    target.pr = Utils.findRequiredViewAsType(view, R.id.article_list_pr, "field 'pr'", TextView.class);
    target.clip = Utils.findRequiredViewAsType(view, R.id.article_list_clip, "field 'clip'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    RankingItemAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.ranking = null;
    target.category = null;
    target.pr = null;
    target.clip = null;
  }
}
