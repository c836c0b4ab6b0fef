/*
 * Shows the series the user follows as a list that refreshes on a pull-down and loads more pages
 * while scrolling, with loading and follow changes handed to the injected presenter. The presenter
 * reports back through setItems, appendItems, the progress methods and openSeries. New items are
 * marked as clipped and passed to the adapter, and the empty-state view is updated after each
 * change. A swipe or a RefreshSignal update calls presenter.refresh, and onRefreshFinished then
 * resets the scroll listener. onCreateView must attach the views and give the presenter this view
 * before onActivityCreated requests page 0.
 */
package jp.co.brimeren.woman.topics.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.follow.adapter.FollowSeriesAdapter
import jp.co.brimeren.woman.topics.home.activity.HomeActivity
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity
import jp.co.brimeren.woman.topics.series.model.FollowingSeries.FollowingSeriesListItem
import app.topics.followingseries.view.FollowingSeriesView
import app.topics.followingseries.presenter.FollowingSeriesPresenter
import app.articlelist.scroll.EndlessScrollListener
import app.profile.prefs.PreferenceStore

/**
 * A simple [Fragment] subclass.
 *
 */
class FollowSeriesFragment : ErrorFragment(),
    FollowingSeriesView,
    FollowSeriesAdapter.ItemListener,
    SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresher)
    lateinit var refresher: SwipeRefreshLayout

    @BindView(R.id.noFollow)
    lateinit var noFollow: View

    @Inject
    lateinit var presenter: FollowingSeriesPresenter

    @Inject
    lateinit var preferences: PreferenceStore

    private var adapter: FollowSeriesAdapter? = null
    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun getLayoutResource(): Int {
        return R.layout.fragment_follow_series
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first page is requested here, after onCreateView has bound the views and attached
        // this fragment to the presenter.
        presenter.loadPage(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration =
            DividerItemDecoration(activity, layoutManager.orientation)
        adapter = FollowSeriesAdapter(context!!, preferences)
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // The listener's page number is one higher than the presenter's, so listener page
                // 2 requests presenter page 1.
                presenter.loadPage(page - 1)
            }
        }
        // Clicks and clip toggles in the adapter come back to onClipToggled and onItemClicked.
        adapter!!.listener = this
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(endlessScrollListener)
        recyclerView.addItemDecoration(dividerItemDecoration)
        refresher.setColorSchemeResources(R.color.colorPrimaryDark)
        refresher.setOnRefreshListener(this)
        // The presenter needs its view before any load result is delivered.
        presenter.setView(this)

        // The observer follows the view lifecycle, so it stops with the view. LiveData passes its
        // current value to a newly active observer, and the value starts as false, so a refresh
        // also runs then.
        RefreshSignal.liveData.observe(viewLifecycleOwner, Observer {
            presenter.refresh()
        })

        // The empty-state view opens the home screen on the COMICESSAY category.
        noFollow.setOnClickListener {
            val intent = HomeActivity.createCategoryIntent(
                activity,
                ListCategory.COMICESSAY
            )
            activity?.startActivity(intent)
        }

        return view
    }

    override fun onDestroyView() {
        // Stops scroll callbacks from asking the presenter for pages once the view is gone.
        recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onRefresh() {
        presenter!!.refresh()
    }

    override fun onRefreshFinished() {
        // After a refresh replaces the list, paging has to count from the start again.
        endlessScrollListener!!.reset()
    }

    override fun onClipToggled(
        item: FollowingSeriesListItem,
        isClipped: Boolean
    ) {
        presenter!!.setFollowing(item, isClipped)
    }

    override fun onItemClicked(
        item: FollowingSeriesListItem,
        position: Int,
        type: String
    ) {
        presenter!!.onItemClick(item, position, type)
    }

    override fun showProgress() {
        // During a swipe refresh the swipe indicator already shows, so a second progress display
        // is skipped.
        if (!refresher.isRefreshing) {
            super.showProgress()
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        // Ends the swipe indicator once loading finishes.
        if (refresher.isRefreshing) {
            refresher.isRefreshing = false
        }
    }

    override fun setItems(items: Collection<FollowingSeriesListItem>) {
        // Every series in this list is followed, so each item is marked as clipped before display.
        for (item in items) {
            item.isClip = true
        }
        // The adapter is null until onCreateView has run.
        if (adapter != null) {
            adapter!!.setItems(items)
        }
        refreshNoFollow()
    }

    override fun appendItems(items: Collection<FollowingSeriesListItem>) {
        for (item in items) {
            item.isClip = true
        }
        if (adapter != null) {
            adapter!!.addItems(items)
        }
        refreshNoFollow()
    }

    private fun refreshNoFollow() {
        // The view is visible only when the adapter exists and its list is empty. A null adapter
        // or a null list leaves it INVISIBLE, which keeps its layout space.
        noFollow.visibility = if (adapter?.items?.isEmpty() == true) View.VISIBLE else View.INVISIBLE
    }

    override fun openSeries(item: FollowingSeriesListItem) {
        startActivity(SeriesActivity.createIntent(activity!!, item.series_id))
    }

    companion object Factory {
        fun create(): FollowSeriesFragment {
            return FollowSeriesFragment()
        }
    }
}
