/*
 * Runs the search top screen: the presenter loads series and keywords, then calls back setKeywords
 * and showSeriesList to fill the section views and stop the refresh spinner. Each section view
 * gets the presenter, so its taps come back through showCategory, showKeyword or showSeries, and
 * each of these opens another activity. A submitted query opens the results screen and is also
 * reported to the presenter.
 */
package jp.co.brimeren.woman.topics.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.home.activity.HomeActivity
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.search.view.SearchView2
import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter
import jp.co.brimeren.woman.topics.search.model.KeywordContainer
import jp.co.brimeren.woman.topics.search.view2.SearchCategoryView
import jp.co.brimeren.woman.topics.search.view2.SearchKeywordView
import jp.co.brimeren.woman.topics.search.view2.SearchResultActivity
import jp.co.brimeren.woman.topics.search.view2.SearchSeriesView
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity
import app.analytics.tracking.AnalyticsTracker

class SearchFragment : ErrorFragment(), SearchView2 {

    @BindView(R.id.keyword_view) lateinit var keywordView: SearchKeywordView
    @BindView(R.id.category_view) lateinit var categoryView: SearchCategoryView
    @BindView(R.id.series_view) lateinit var seriesView: SearchSeriesView
    @BindView(R.id.search_view) lateinit var searchView: SearchView
    @BindView(R.id.swipe_refresh) lateinit var swipeRefresh: SwipeRefreshLayout

    @Inject lateinit var presenter: SearchPresenter
    @Inject lateinit var analytics: AnalyticsTracker

    companion object {
        @JvmStatic
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_search
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view is registered before any load starts, so the presenter's callbacks have a
        // target.
        presenter.setView(this)
        presenter.loadSeries(1)
        presenter.loadKeywords()
        // The sections are handed the presenter so their taps are reported to it.
        keywordView.setPresenter(presenter)
        categoryView.setPresenter(presenter)
        seriesView.setPresenter(presenter)
        searchView.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // context!! throws if the fragment is detached when the query is submitted.
                var intent = SearchResultActivity.createIntent(context!!, query)
                activity?.startActivity(intent)
                presenter.onQuerySubmitted(query)
                // Returning false leaves the SearchView free to run its default submit handling as
                // well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

        })
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Both setKeywords and showSeriesList clear this flag, so the spinner stops at
                // whichever result arrives first. For example, keywords can end it while series
                // are still loading.
                swipeRefresh.isRefreshing = true
                presenter.loadSeries(1)
                presenter.loadKeywords()
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Drops focus from the search box each time the screen resumes, for example on return from
        // a results screen, so the query field is not left active.
        searchView.clearFocus()
        analytics.trackSearchTopScreen(activity)
    }

    override fun showCategory(category: ListCategory) {
        val intent = HomeActivity.createCategoryIntent(activity, category)
        activity?.startActivity(intent)
    }

    override fun showKeyword(keyword: String) {
        val intent = SearchResultActivity.createIntent(context!!, keyword)
        activity?.startActivity(intent)
    }

    override fun setKeywords(keyword: Collection<KeywordContainer>) {
        keywordView.setKeywords(keyword)
        // Stops the spinner started by a pull-to-refresh, and has no effect when no refresh is
        // running.
        swipeRefresh.isRefreshing = false
    }

    override fun showSeriesList(items: Collection<SeriesListItem>) {
        seriesView.setItems(items)
        swipeRefresh.isRefreshing = false
    }

    override fun showSeries(seriesListItem: SeriesListItem) {
        // Opens the series screen by its seriesId through the fragment's own startActivity, unlike
        // the other navigation methods here.
        val intent = SeriesActivity.createIntent(context!!, seriesListItem.seriesId)
        startActivity(intent)
    }

}
