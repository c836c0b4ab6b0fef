/*
 * Shows the article list of one series and fills the header views owned by the hosting
 * SeriesActivity. SeriesPresenter drives it through the SeriesView callbacks: it receives this
 * fragment in onCreateView and loads the first page in onActivityCreated. Later pages come from
 * the endless-scroll listener, a full reload from pull-to-refresh, and article taps go to the
 * presenter, which calls openArticle. The follow button's handler and setFollowing share the
 * following flag. Several methods cast activity to SeriesActivity, so the fragment only works
 * inside that host.
 */
package jp.co.brimeren.woman.topics.series.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.squareup.picasso.Picasso
import ad.di.ViewIds
import app.analytics.tracking.AnalyticsSender
import app.articlelist.scroll.EndlessScrollListener
import app.series.contract.SeriesView
import app.series.presenter.SeriesPresenter
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity
import jp.co.brimeren.woman.topics.series.adapter.SeriesAdapter
import jp.co.brimeren.woman.topics.series.model.Series
import jp.co.brimeren.woman.topics.series.model.Series.ArticleListItem

class SeriesFragment : ErrorFragment(), SeriesView,
        SwipeRefreshLayout.OnRefreshListener, SeriesAdapter.OnItemClickListener {

    /**
     * Not assigned in this file; injectComponent is the hook that passes this fragment to the
     * component.
     */
    lateinit var presenter: SeriesPresenter
    lateinit var eventSender: AnalyticsSender

    /**
     * onCreateView uses these right after super.onCreateView returns, so they must be bound by
     * then.
     */
    @BindView(R.id.refresher)
    lateinit var refresher: SwipeRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    private lateinit var adapter: SeriesAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Empty when there are no arguments or the key is absent. newInstance is what sets it.
     */
    private val seriesIdProvider by lazy {
        arguments?.getString(ExtraKey.SERIES_ID.name).orEmpty()
    }

    /**
     * Mirrors the last state passed to setFollowing. The follow button's click handler uses it
     * to choose between follow and unfollow.
     */
    private var following = false

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_series
    }

    override fun onRefresh() {
        presenter.reload()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so presenter.setView has already been called. The call without
        // a page is the initial load.
        presenter.loadSeries()
    }

    /**
     * In the followed branch, setBackgroundColor replaces the bordered drawable that the other
     * branch installs.
     */
    override fun setFollowing(isFollowing: Boolean) {
        following = isFollowing
        val follow = (activity as SeriesActivity).followButton
        if (isFollowing) {
            follow.text = "✔\uFE0E お気に入りに追加済み\uFE0F"
            follow.setBackgroundColor(Color.parseColor("#F29B8A"))
            follow.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            follow.text = "＋ この連載をお気に入りに追加\uFE0F"
            follow.setBackgroundColor(Color.parseColor("#FFFFFF"))
            follow.setTextColor(Color.parseColor("#F29B8A"))
            follow.background = context?.resources?.getDrawable(R.drawable.border_view)
        }
    }

    override fun showSeriesInfo(series: Series) {
        // Any type other than "series", null included, gets the second label. Only true for
        // is_completed gets the completed label.
        val typeText = when (series.info.type) {
            "series" -> "連載"
            else -> "コミックエッセイ"
        }
        val completedText = when (series.info.is_completed) {
            true -> "完結"
            else -> "連載中"
        }
        // A null author becomes an empty string, so the line then ends with a trailing space after
        // the closing bracket.
        val authorText = series.info.author_name ?: ""
        (activity as SeriesActivity).authorText.text = typeText + "（" + completedText + "） $authorText"
        (activity as SeriesActivity).descText.text = series.info.summary
        (activity as SeriesActivity).titleText.text = series.info.title
        // takeUnless turns a null or empty image into null. Picasso then makes no request and
        // shows the placeholder.
        Picasso.get()
                .load(series.info.image.takeUnless { it.isNullOrEmpty() })
                .placeholder(R.drawable.noimg_thumb)
                .centerCrop()
                .error(R.drawable.noimg_thumb)
                .fit()
                .into((activity as SeriesActivity).findViewById<ImageView>(ViewIds.thumbnailImage))
    }

    override fun openArticle(articleListItem: ArticleListItem) {
        startActivity(ArticleActivity.newIntent(activity, articleListItem.articleCode, articleListItem.packageCode))
    }

    override fun getSeriesId(): String = this.seriesIdProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The divider uses the layout manager's orientation, so it matches the list direction.
        val layoutManager = LinearLayoutManager(activity)
        val orientation = layoutManager.orientation
        val dividerItemDecoration = DividerItemDecoration(activity, orientation)

        endlessScrollListener =
                object : EndlessScrollListener(layoutManager) {
                    // The page number comes from EndlessScrollListener and is passed straight to
                    // the presenter.
                    override fun onLoadMore(page: Int, totalItemsCount: Int) {
                        presenter.loadSeries(page)
                    }
                }

        // activity!! throws if the fragment is not attached when the view is created.
        adapter = SeriesAdapter(activity!!)
        adapter.listener = this

        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(endlessScrollListener)
        recyclerView.addItemDecoration(dividerItemDecoration)

        refresher.setColorSchemeResources(R.color.colorPrimaryDark)
        refresher.setOnRefreshListener(this)

        presenter.setView(this)

        (activity as SeriesActivity).followButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (following) {
                    presenter.unfollow()
                } else {
                    presenter.follow()
                }
                eventSender.sendEvent(Event.SERIES_COVER_FOLLOW_TAP, null)
            }
        })

        return view
    }

    override fun onDestroyView() {
        // Removes the endless-scroll listener along with the view; the next onCreateView creates a
        // new one.
        recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun setTitle(title: String) {
        // Turns the toolbar title back on, which SeriesActivity.setupToolbar hid.
        val activity = this.activity as SeriesActivity
        activity.supportActionBar?.run {
            setTitle(title)
            setDisplayShowTitleEnabled(true)
        }
    }

    override fun setItems(items: Collection<ArticleListItem>) {
        adapter.setItems(items)
    }

    override fun appendItems(items: Collection<ArticleListItem>) {
        adapter.addItems(items)
    }

    override fun showContent() {
        // This is the only place in this file that resets the endless-scroll listener.
        endlessScrollListener.reset()
    }

    override fun showProgress() {
        // During a pull-to-refresh the swipe spinner is already visible, so the base progress view
        // is not shown as well.
        if (!refresher.isRefreshing) {
            super.showProgress()
        }
    }

    override fun hideProgress() {
        super.hideProgress()

        // Stops the swipe spinner too, because a refresh is ended by this same call.
        if (refresher.isRefreshing) {
            refresher.setRefreshing(false)
        }
    }

    override fun onItemClick(item: ArticleListItem) {
        presenter.onArticleClick(item)
    }

    companion object FragmentFactory {

        enum class ExtraKey {
            SERIES_ID
        }

        /**
         * Stores the id under the enum constant's name, the key that seriesIdProvider reads back.
         */
        fun newInstance(seriesId: String): SeriesFragment =
                SeriesFragment().apply {
                    val b = Bundle()
                    b.putString(ExtraKey.SERIES_ID.name, seriesId)
                    arguments = b
                }
    }
}
