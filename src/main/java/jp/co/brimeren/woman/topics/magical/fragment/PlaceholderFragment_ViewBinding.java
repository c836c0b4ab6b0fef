/*
 * Wires the try-now button in the placeholder fragment's layout so a click calls the fragment's
 * onTryNowClick. The button is kept in a field so unbind can detach the listener, and a second
 * unbind throws IllegalStateException.
 */
package jp.co.brimeren.woman.topics.magical.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class PlaceholderFragment_ViewBinding implements Unbinder {

    private PlaceholderFragment target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View buttonTryNow;

    /**
     * Instantiates a new Placeholder fragment_ view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public PlaceholderFragment_ViewBinding(final PlaceholderFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_try_now, "method 'onTryNowClick'");
        buttonTryNow = view;
        // Butterknife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // does not call onTryNowClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTryNowClick();
            }
        });
    }

    @Override
    public void unbind() {
        final PlaceholderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the button
        // can no longer reach it after unbind.
        buttonTryNow.setOnClickListener(null);
        buttonTryNow = null;
    }
}
