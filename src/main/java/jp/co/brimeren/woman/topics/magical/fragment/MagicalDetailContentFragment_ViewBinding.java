/*
 * Binds this fragment's WebView and placeholder view from its inflated layout when constructed,
 * and nulls both fields on unbind. The stored fragment reference lets unbind run only once; a
 * second call throws IllegalStateException.
 */
package jp.co.brimeren.woman.topics.magical.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class MagicalDetailContentFragment_ViewBinding implements Unbinder {

    private MagicalDetailContentFragment target;

    /**
     * Instantiates a new Magical detail content fragment_ view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public MagicalDetailContentFragment_ViewBinding(MagicalDetailContentFragment target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id or the view is not a WebView; the quoted
        // text names the field in that error.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
        target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    }

    @Override
    public void unbind() {
        MagicalDetailContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind call fail the check above.
        this.target = null;

        target.contentView = null;
        target.placeholder = null;
    }
}
