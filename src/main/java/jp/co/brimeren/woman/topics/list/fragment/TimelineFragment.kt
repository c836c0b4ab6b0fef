/*
 * Shows the timeline article list on BaseListFragment, filling that class's adapter and
 * scrollListener fields. setupViews builds the adapter, the paging listener and the optional swipe
 * refresher around one shared LinearLayoutManager. The presenter is bound and registered on the
 * event bus in onCreateView, and is unregistered in onDestroyView. Loading starts in
 * onActivityCreated. The fragment is also the selection listener: clicks, clip and unclip go to
 * the presenter, and ads come back through showAds.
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
import app.articlelist.scroll.SelectionListener
import app.articlelist.view.ArticleListAdDisplay
import app.list.presenter.TimelinePresenter
import butterknife.BindView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.list.adapter.TimelineAdapter
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem
import jp.co.brimeren.woman.topics.list.model.ArticleListItem

class TimelineFragment :
        BaseListFragment(),
        ArticleListAdDisplay,
        SelectionListener<ArticleListItem> {

    companion object {
        /**
         * Takes no arguments, so no Bundle is attached.
         */
        @JvmStatic
        fun create() = TimelineFragment()
    }

    @BindView(R.id.article_list) lateinit var list: RecyclerView
    /**
     * Nullable rather than lateinit, so a layout without the refresher view leaves it null, and
     * every use checks for it.
     */
    @BindView(R.id.article_list_swipe_refresh) @JvmField var swipeRefresh: SwipeRefreshLayout? = null

    @Inject lateinit var presenter: TimelinePresenter

    override fun getLayoutResource(): Int =
        R.layout.fragment_article_list

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    private fun setupAdapter(layoutManager: LinearLayoutManager) {
        // The trailing lambda lets the adapter ask the presenter for more ads of a given list ad
        // type and count.
        adapter = TimelineAdapter(activity!!, viewLifecycleOwner, this, this) { listAdType, count ->
            presenter.loadMoreAd(listAdType, count)
        }

        // adapter is declared in BaseListFragment; the cast in showAds depends on it being this
        // TimelineAdapter.
        list.also {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.addItemDecoration(DividerItemDecoration(activity, layoutManager.orientation))
        }
    }

    private fun setupScrollListener(layoutManager: LinearLayoutManager) {
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalCount: Int) {
                // Unlike the series list, the loaded total is passed along with the page.
                presenter.loadPage(page, totalCount)
            }
        }
        list.addOnScrollListener(scrollListener)
    }

    private fun setupRefresher() {
        swipeRefresh?.let { refresher ->
            refresher.also {
                it.setColorSchemeResources(R.color.colorPrimaryDark)
                // The method reference sends each swipe straight to presenter.refresh.
                it.setOnRefreshListener(presenter::refresh)
            }
        }
    }

    private fun setupViews() {
        // One layout manager serves both the RecyclerView and the EndlessScrollListener, so the
        // paging listener measures the same list that is shown.
        val layoutManager = LinearLayoutManager(activity)
        setupAdapter(layoutManager)
        setupScrollListener(layoutManager)
        setupRefresher()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super because setupViews reads the bound list and swipeRefresh.
        setupViews()

        presenter.also {
            it.setView(this)
            // The presenter takes clip events while this view exists, until onDestroyView.
            it.registerEventBus()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load comes after setView in onCreateView, so results have a view to go to.
        presenter.load()
    }

    override fun onDestroyView() {
        // Removes the paging listener so scrolling can no longer trigger presenter.loadPage once
        // the view is gone.
        list.clearOnScrollListeners()

        // Unregisters before the superclass tears the view down.
        presenter.unregisterEventBus()
        super.onDestroyView()
    }

    override fun onItemClick(item: ArticleListItem, position: Int) {
        presenter.onItemClick(item, position)
    }

    override fun onItemAdded(item: ArticleListItem) {
        // A clip needs both the article code and its expub package, but unclip needs only the
        // code.
        val code = item.articleCode
        val pkg = item.expubPackage
        presenter.clip(code, pkg)
    }

    override fun onItemRemoved(item: ArticleListItem) {
        presenter.unclip(item.articleCode)
    }

    override fun showProgress() {
        val refresher = swipeRefresh
        // The superclass progress shows unless swipeRefresh exists and is already
        // refreshing.
        if (refresher == null || !refresher.isRefreshing) {
            super.showProgress()
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        // Ends the swipe animation, if the refresher exists, after a pull-started load finishes.
        swipeRefresh?.also {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
    }

    /**
     * The cast throws ClassCastException if adapter was replaced by anything but a
     * TimelineAdapter.
     */
    override fun showAds(listAdType: ArticleListAdType, ads: List<AdArticleListItem>) {
        (adapter as TimelineAdapter).setAds(listAdType, ads)
    }
}
