/*
 * Binds a SeriesActivity's thumbnail image, three text views and follow button to layout views by
 * resource id. unbind sets those same five fields back to null.
 */
package jp.co.brimeren.woman.topics.series.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups fail.
   */
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
    this.target = target;

    target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.thumbnail_image, "field 'thumbnailImage'", ImageView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.author_text, "field 'authorText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'descText'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'followButton'", Button.class);
  }

  @Override
  public void unbind() {
    SeriesActivity target = this.target;
    // unbind can run only once. A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImage = null;
    target.authorText = null;
    target.titleText = null;
    target.descText = null;
    target.followButton = null;
  }
}
