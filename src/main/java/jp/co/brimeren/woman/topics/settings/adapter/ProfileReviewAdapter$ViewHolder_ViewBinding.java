/*
 * Binds a profile review row. The constructor keeps the holder and writes six child views into it:
 * three as plain View and three cast to TextView. unbind nulls every one of those fields, but only
 * on its first call.
 */
package jp.co.brimeren.woman.topics.settings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

/**
 * Fills the ViewHolder's profile row views from the row view and clears them again on unbind.
 */
public class ProfileReviewAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ProfileReviewAdapter.ViewHolder target;

  public ProfileReviewAdapter$ViewHolder_ViewBinding(ProfileReviewAdapter.ViewHolder target, View view) {
    this.target = target;
    // root, mandatory and prefectureContainer are looked up as plain View, so they need only that
    // the id exists.
    target.root = Utils.findRequiredView(view, R.id.profile_settings_review_item, "field 'root'");
    target.name = Utils.findRequiredViewAsType(view, R.id.heading, "field 'name'", TextView.class);
    // The summary field is bound to the birthday id, so layouts for this row must keep that id.
    target.summary = Utils.findRequiredViewAsType(view, R.id.birthday, "field 'summary'", TextView.class);
    target.mandatory = Utils.findRequiredView(view, R.id.mandatory, "field 'mandatory'");
    target.prefectureContainer = Utils.findRequiredView(view, R.id.prefecture_container, "field 'prefectureContainer'");
    target.prefecture = Utils.findRequiredViewAsType(view, R.id.prefecture, "field 'prefecture'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileReviewAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled; a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
    target.summary = null;
    target.mandatory = null;
    target.prefectureContainer = null;
    target.prefecture = null;
  }
}
