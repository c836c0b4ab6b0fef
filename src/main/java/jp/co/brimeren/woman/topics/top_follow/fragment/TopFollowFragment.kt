/*
 * Declares a pull-to-refresh list screen on top of ErrorFragment, with fields marked for
 * ButterKnife to bind to the refresher, the recycler list and a no-follow layout. Its layout
 * resource is zero, component injection does nothing and a refresh callback takes no action.
 */
package jp.co.brimeren.woman.topics.top_follow.fragment

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen

class TopFollowFragment : ErrorFragment(),
    DisposableHost,
    ContentScreen,
    SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresher)
    lateinit var refresher: SwipeRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    /**
     * Bound to the no_follow layout, which the field name marks as the view for an empty list.
     */
    @BindView(R.id.no_follow)
    lateinit var emptyView: RelativeLayout

    override fun getLayoutResource(): Int =
        0

    override fun injectComponent(component: FragmentComponent) {

    }

    override fun onRefresh() {
    }
}
