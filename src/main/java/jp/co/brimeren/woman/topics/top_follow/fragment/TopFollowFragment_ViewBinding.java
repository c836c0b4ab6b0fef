/*
 * Connects TopFollowFragment's list, swipe-to-refresh layout and empty-state container to the
 * views found under source by id, with no click handling. source must be the fragment's inflated
 * root, since no constructor looks it up; unbind() clears the three fields and throws
 * IllegalStateException on a second call.
 */
package jp.co.brimeren.woman.topics.top_follow.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public final class TopFollowFragment_ViewBinding implements Unbinder {

    private TopFollowFragment target;

    public TopFollowFragment_ViewBinding(TopFollowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has a different type, so a
        // layout change fails here rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_follow, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TopFollowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refresher = null;
        target.emptyView = null;
    }

}
