/*
 * A RelativeLayout that inflates its own clip layout and acts as a Checkable. It exposes the
 * checked flag as the state_checked drawable state, so state-list drawables can switch appearance.
 * A click flips the flag and disables the view for 200 ms.
 */
package jp.co.brimeren.woman.topics.list.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import jp.co.brimeren.woman.topics.R;

public class ArticleListClipView extends RelativeLayout implements Checkable {

  private static final int[] CHECKED_STATE_SET = {
    android.R.attr.state_checked
  };

  private boolean checked = false;

  public ArticleListClipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArticleListClipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View root = inflate(context, R.layout.view_article_list_clip, this);
    ButterKnife.bind(root, this);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is requested so that mergeDrawableStates has room for state_checked when the
    // view is checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  //連打抑制
  @Override
  public boolean performClick() {
    // The view is disabled before toggling so that a second tap inside the 200 ms window is
    // ignored. new Handler() uses the calling thread's looper, which for clicks is the main
    // thread, where reenable then runs.
    setEnabled(false);
    new Handler().postDelayed(() -> reenable(), 200);
    toggle();
    return super.performClick();
  }

  private void reenable() {
    setEnabled(true);
  }

  @Override
  public void setChecked(boolean checked) {
    // Returning early on an unchanged value skips a needless drawable-state refresh.
    if (this.checked == checked) return;
    this.checked = checked;
    refreshDrawableState();
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
