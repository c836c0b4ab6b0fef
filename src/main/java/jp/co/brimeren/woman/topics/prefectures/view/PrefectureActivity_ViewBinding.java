/*
 * Binds PrefectureActivity's prefecture spinner and progress image, and wires the cancel and
 * proceed buttons to onCloserClick and onCompleteClick. unbind clears all of this and may run only
 * once. Each lookup is required, so a missing id or a view of the wrong type throws during
 * construction.
 */
package jp.co.brimeren.woman.topics.prefectures.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PrefectureActivity_ViewBinding implements Unbinder {

    private PrefectureActivity target;

    /**
     * The button views are kept only so unbind can remove their listeners, since the activity has
     * no fields for them.
     */
    private View buttonCancel;

    private View buttonProceed;

    public PrefectureActivity_ViewBinding(PrefectureActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set. Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PrefectureActivity_ViewBinding(final PrefectureActivity target, View source) {
        this.target = target;

        target.prefectureSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_prefecture, "field 'prefectureSpinner'", Spinner.class);
        target.progressImage = Utils.findRequiredViewAsType(source, R.id.progress_image_2, "field 'progressImage'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCloserClick'");
        buttonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloserClick();
            }
        });
        // The local view is reused for the second button. The first button was already saved in
        // buttonCancel, so its listener can still be removed.
        view = Utils.findRequiredView(source, R.id.button_proceed, "method 'onCompleteClick'");
        buttonProceed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        PrefectureActivity target = this.target;
        // target was set to null by the first call, so a repeated unbind fails here before
        // dereferencing buttons that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prefectureSpinner = null;
        target.progressImage = null;

        buttonCancel.setOnClickListener(null);
        buttonCancel = null;
        buttonProceed.setOnClickListener(null);
        buttonProceed = null;
    }
}
