/*
 * Lists article search results for one query, with paging, pull-to-refresh, clipping and a search
 * box. In onCreateView the presenter gets this fragment as its view and is asked for page 1.
 * Results return through showArticles, which replaces the list for page 1 and appends for later
 * pages. The fields page and loading are shared by the scroll listener, the refresh listener,
 * showArticles, finishLoading and hideProgress. Submitting a new query opens a new
 * SearchResultActivity for it.
 */
package jp.co.brimeren.woman.topics.search.view2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.tracking.AnalyticsTracker
import app.articlelist.scroll.ItemListener
import app.articlelist.scroll.SelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import jp.co.brimeren.woman.topics.search.adapter.SearchResultAdapter
import jp.co.brimeren.woman.topics.search.view.ArticleSearchView
import jp.co.brimeren.woman.topics.search.presenter.ArticleSearchPresenter

class SearchResultFragment : ErrorFragment(), ArticleSearchView, ItemListener<ArticleListItem>,
  SelectionListener<ArticleListItem> {

  @Inject
  lateinit var presenter: ArticleSearchPresenter

  @Inject
  lateinit var analytics: AnalyticsTracker

  /**
   * This stays null until onCreateView creates it. Until then the ?. calls in showArticles,
   * showClipped and finishLoading do nothing.
   */
  private var adapter: SearchResultAdapter? = null

  @BindView(R.id.recyclerView)
  lateinit var recyclerView: RecyclerView

  @BindView(R.id.searchView)
  lateinit var searchView: SearchView

  @BindView(R.id.swipeRefresh)
  lateinit var swipeRefresh: SwipeRefreshLayout

  /**
   * Read once from the arguments set by newInstance. If the argument is missing, the query is an
   * empty string.
   */
  private val queryText by lazy {
    arguments?.getString(ExtraKey.QUERY_TEXT.name).orEmpty()
  }

  /**
   * Holds the last page requested. A refresh resets it to 1, and the scroll listener raises it.
   * showArticles checks it to choose between replacing and appending. For example, after two
   * bottom scrolls page is 3, so that reply is appended.
   */
  private var page = 1

  /**
   * True from a next-page request until that load ends, with results or with an error.
   */
  private var loading = false

  companion object {
    enum class ExtraKey {
      QUERY_TEXT
    }

    fun newInstance(queryText: String): SearchResultFragment {
      val fragment = SearchResultFragment()
      val bundle = Bundle().apply {
        putString(ExtraKey.QUERY_TEXT.name, queryText)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun getLayoutResource(): Int {
    return R.layout.fragment_search_result
  }

  override fun injectComponent(component: FragmentComponent) {
    component.inject(this)
  }

  override fun getKeyword(): String {
    return queryText
  }

  /**
   * Opens the tapped article first, then reports the tap to the presenter.
   */
  override fun onItemClick(item: ArticleListItem, position: Int) {
    startActivity(ArticleActivity.newIntent(context, item.articleCode, item.expubPackage))
    presenter.trackArticle(item)
  }

  override fun onItemAdded(item: ArticleListItem) {
    val articleCode = item.articleCode
    val expubPackage = item.expubPackage
    presenter.addClip(articleCode, expubPackage)
  }

  /**
   * A clip is removed by article code alone, while adding one also passes the package.
   */
  override fun onItemRemoved(item: ArticleListItem) {
    val articleCode = item.articleCode
    presenter.removeClip(articleCode)
  }

  /**
   * The branch depends on the page requested most recently, not on which request this reply
   * answers.
   */
  override fun showArticles(list: Collection<ArticleListItem>) {
    if (page == 1) {
      adapter?.replaceItems(list)
    } else {
      adapter?.addItems(list)
    }
    // Clears both the paging guard and the refresh spinner, so either kind of load ends here.
    loading = false
    swipeRefresh.isRefreshing = false
  }

  override fun showClipped(articleCodes: Collection<String>) {
    adapter?.addClippedCodes(articleCodes)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The base fragment inflates the layout named by getLayoutResource.
    val layout = super.onCreateView(inflater, container, savedInstanceState)
    presenter.setView(this)
    presenter.loadPage(1)
    layout?.let { ButterKnife.bind(it) }

    // context!! throws if the fragment is not attached at this point.
    adapter = SearchResultAdapter(context!!)
    adapter?.let {
      it.itemClickListener = this
      it.clipListener = this
    }
    recyclerView.apply {
      layoutManager = LinearLayoutManager(this@SearchResultFragment.context)
      adapter = this@SearchResultFragment.adapter
      addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
    }
    // Posting defers this until the SearchView is laid out. It expands the view, fills in the
    // query without submitting it (false), then drops focus.
    searchView.post(object : Runnable {
      override fun run() {
        searchView.onActionViewExpanded()
        searchView.setQuery(getKeyword(), false)
        searchView.clearFocus()
      }
    })
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Each submit starts another SearchResultActivity for the new query and also passes the
      // query to this fragment's presenter. Returning false lets SearchView carry out its default
      // submit handling as well.
      override fun onQueryTextSubmit(query: String): Boolean {
        val intent = SearchResultActivity.createIntent(context!!, query)
        activity?.startActivity(intent)
        presenter.searchKeyword(query)

        return false
      }

      override fun onQueryTextChange(newText: String): Boolean {
        return false
      }
    })
    swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        swipeRefresh.isRefreshing = true
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1
        presenter.loadPage(page)
      }
    })
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        recyclerView: RecyclerView, newState: Int
      ) {
        super.onScrollStateChanged(recyclerView, newState)
        // Load the next page once the list cannot scroll further down
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading &&
          !recyclerView.canScrollVertically(1)) {
          // Each settled scroll at the bottom advances the page by one while no page is loading.
          loading = true
          page++
          presenter.loadPage(page)
        }
      }
    })
    return layout
  }

  @OnClick(R.id.back)
  fun back() {
    activity?.onBackPressed()
  }

  /**
   * Clears the paging guard and rebinds every row in the adapter.
   */
  override fun finishLoading() {
    loading = false
    adapter?.notifyDataSetChanged()
  }

  /**
   * Runs when each page load ends, also on failure, so a failed page does not block paging.
   */
  override fun hideProgress() {
    super.hideProgress()
    loading = false
  }

  /**
   * The focus is dropped and the screen is reported to analytics on every pause, not only the
   * first.
   */
  override fun onPause() {
    super.onPause()
    searchView.clearFocus()
    analytics.trackSearchResultScreen(activity)
  }
}
