/*
 * Connects TimelineSettingsActivity to its layout: the constructor looks up the genre list and
 * progress image by id and writes them into the activity's fields, then attaches click listeners
 * that call onCloserClick and onCompleteClick. unbind() reverses this and must run at most once
 * per binding, because a second call throws IllegalStateException.
 */
package jp.co.brimeren.woman.topics.timeline.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class TimelineSettingsActivity_ViewBinding implements Unbinder {

    private TimelineSettingsActivity target;

    private View cancelButtonView;

    private View proceedButtonView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public TimelineSettingsActivity_ViewBinding(TimelineSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimelineSettingsActivity_ViewBinding(final TimelineSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.genreSelections = Utils.findRequiredViewAsType(source, R.id.genreSelections, "field 'genreSelections'", RecyclerView.class);
        target.progressImage = Utils.findRequiredViewAsType(source, R.id.progress_image_3, "field 'progressImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCloserClick'");
        cancelButtonView = view;
        // The debouncing listener ignores a rapid second tap rather than calling the handler
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_proceed, "method 'onCompleteClick'");
        proceedButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        TimelineSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind() hit the check above and throw.
        this.target = null;

        target.genreSelections = null;
        target.progressImage = null;

        // Removing the listeners drops the button views' references to the activity held through
        // the anonymous classes.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        proceedButtonView.setOnClickListener(null);
        proceedButtonView = null;
    }

}
