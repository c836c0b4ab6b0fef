/*
 * A floating action button that holds a checked flag, flips it on each click, and exposes it as
 * the android state_checked drawable state so state-list drawables can style both states. Changes
 * go through setChecked, whose refreshDrawableState call makes the framework rebuild the state in
 * onCreateDrawableState.
 */
package jp.co.brimeren.woman.topics.article.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CheckableFloatingActionButton extends FloatingActionButton
        implements Checkable {

    private static final int[] CHECKED_STATE_ARRAY = new int[]{
            android.R.attr.state_checked
    };
    private boolean checked = false;

    public CheckableFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to write state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_ARRAY);
        }
        return drawableState;
    }

    @Override
    public boolean performClick() {
        // The button stays disabled for 200 ms, so a second tap inside that window is not
        // delivered and cannot toggle the state back.
        this.setEnabled(false);
        new Handler().postDelayed(() -> this.setEnabled(true), 200);

        // Toggling before super.performClick means click listeners already see the new checked
        // value.
        toggle();
        return super.performClick();
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        // Only a real change triggers the drawable-state refresh, so setting the same value twice
        // does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
