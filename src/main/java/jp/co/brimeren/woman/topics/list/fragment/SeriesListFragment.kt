/*
 * Shows a paged, pull-to-refresh list of series items and passes user actions to a
 * SeriesListPresenter. onCreateView builds the layout manager, adapter, divider and endless scroll
 * listener, then registers itself as the presenter's view. onActivityCreated then starts the first
 * load. The presenter answers through the view callbacks: items, paging reset, progress state and
 * opening a series. Scrolling near the end calls presenter.load(page), and a swipe calls
 * presenter.refresh().
 */
package jp.co.brimeren.woman.topics.list.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.articlelist.scroll.EndlessScrollListener
import app.articlelist.view.SeriesListView
import app.list.presenter.SeriesListPresenter
import butterknife.BindView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.list.adapter.SeriesListAdapter
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity

class SeriesListFragment :
        ErrorFragment(),
        SeriesListView,
        SeriesListAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The enum constant's name is the Bundle key, so create and the lazy type must both use
         * ArgKey.TYPE.name.
         */
        enum class ArgKey { TYPE }

        @JvmStatic
        fun create(type: String): SeriesListFragment {
            val fragment = SeriesListFragment()
            fragment.arguments = Bundle().also {
                it.putString(ArgKey.TYPE.name, type)
            }
            return fragment
        }
    }

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.refresher) lateinit var refresher: SwipeRefreshLayout
    /**
     * Filled by component.inject in injectComponent; it is used from onCreateView onward.
     */
    @Inject lateinit var presenter: SeriesListPresenter

    /**
     * Both lateinit fields are set in onCreateView, so a presenter callback that arrives earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SeriesListAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    // Falls back to an empty type when no argument was given
    override val type: String by lazy {
        arguments?.getString(ArgKey.TYPE.name) ?: ""
    }

    override fun getLayoutResource(): Int =
        R.layout.fragment_series_list

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // recyclerView and refresher are read right after this call, so the @BindView fields must
        // already be bound by it.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        val divider = DividerItemDecoration(activity, layoutManager.orientation)
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // The page number comes from EndlessScrollListener's own count, which resetPaging
                // sets back.
                presenter.load(page)
            }
        }

        // activity!! throws if the fragment is not attached when the view is created.
        adapter = SeriesListAdapter(activity!!).also {
            it.listener = this
        }
        recyclerView.also {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.addOnScrollListener(endlessScrollListener)
            it.addItemDecoration(divider)
        }

        refresher.also {
            it.setColorSchemeResources(R.color.colorPrimaryDark)
            it.setOnRefreshListener(this)
        }

        // setView comes last, so presenter callbacks find the adapter, scroll listener and
        // refresher in place.
        presenter.setView(this)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load waits until after onCreateView has called setView, so its results have a
        // view to go to.
        presenter.load()
    }

    override fun onDestroyView() {
        // Removing the endless listener stops scroll events from calling presenter.load after the
        // view is gone.
        recyclerView.clearOnScrollListeners()

        super.onDestroyView()
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onItemClick(item: SeriesListItem, index: Int, type: String) {
        presenter.onItemClick(item, index, type)
    }

    override fun resetPaging() {
        endlessScrollListener.reset()
    }

    override fun showProgress() {
        // While a swipe refresh is running, its own spinner already shows progress, so the
        // superclass indicator is skipped.
        if (!refresher.isRefreshing) {
            super.showProgress()
        }
    }

    override fun setItems(items: Collection<SeriesListItem>) {
        adapter.setItems(items)
    }

    override fun appendItems(items: Collection<SeriesListItem>) {
        adapter.addItems(items)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Ends the swipe animation once the load that the pull started has finished.
        if (refresher.isRefreshing) {
            refresher.isRefreshing = false
        }
    }

    override fun openSeries(series: SeriesListItem) {
        // Opens the series screen for the tapped item's seriesId.
        startActivity(SeriesActivity.createIntent(activity!!, series.seriesId))
    }
}
