/*
 * Runs a full-screen, paged walkthrough whose ViewPager is linked to a tab indicator. Each page
 * change is reported to analytics and to the presenter. The skip and try-now buttons are passed on
 * to the presenter, which responds through the view methods by storing a result, finishing, or
 * opening the home screen. onCreate must inflate and bind the views before setupPager uses them,
 * and only then does it attach the presenter.
 */
package jp.co.brimeren.woman.topics.migration.view

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.adapter.ChildPagerAdapter
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.home.activity.HomeActivity
import jp.co.brimeren.woman.topics.migration.presenter.SolsarelWalkThroughPresenter
import app.analytics.tracking.AnalyticsTracker
import app.migration.view.SolsarelWalkThroughView

class SolsarelWalkThroughActivity : BaseActivity(), SolsarelWalkThroughView {

    @Inject lateinit var presenter: SolsarelWalkThroughPresenter
    @Inject lateinit var analytics: AnalyticsTracker

    @BindView(R.id.paging_navigator) lateinit var pagingNavigator: TabLayout
    @BindView(R.id.pager) lateinit var pager: ViewPager

    override fun inject(component: ActivityComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.run {
            // The layout flags let content draw behind the status and navigation bars without
            // hiding them. LAYOUT_STABLE keeps the insets the same as the bars change.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(R.layout.walk_through_solsarel_wrapper)
        // Binding has to come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this)

        setupPager()
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    private fun setupPager() {
        ChildPagerAdapter(pager).also {
            pager.adapter = it
            // The tabs are built from the adapter's pages. The true argument rebuilds them
            // whenever the adapter's data changes.
            pagingNavigator.setupWithViewPager(pager, true)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Both calls read the tab layout's selected position rather than the position
                // passed to this callback.
                analytics.trackWalkthroughScreenAt(this@SolsarelWalkThroughActivity, getSelectedPage())
                presenter.setPage(getSelectedPage())
            }
        })
    }

    fun finishWithResult(result: ResultType) {
        setResultCode(result)
        finish()
    }

    fun setResultCode(result: ResultType) = setResult(result.ordinal)

    @OnClick(R.id.button_skip)
    fun onSkipButtonClick() = presenter.skip()

    @OnClick(R.id.button_try_now)
    fun onTryNowButtonClick() = presenter.complete()

    /**
     * Stores the result without finishing. returnResult stores it and also finishes.
     */
    override fun setResultType(data: ResultType) = setResultCode(data)
    override fun returnResult(data: ResultType) = finishWithResult(data)
    /**
     * HomeActivity is started without finishing this activity, so the walkthrough stays on the
     * back stack unless a result is also returned.
     */
    override fun openSolsarelHome() {
        startActivity(HomeActivity.createSolsarelIntent(this))
    }

    // Back moves to the previous page instead of leaving the walkthrough
    override fun onBackPressed() {
        // On the first tab the index is -1, and getTabAt returns null for it, so back does nothing
        // there and never closes the walkthrough.
        val previousTab = pagingNavigator.getTabAt(pagingNavigator.selectedTabPosition - 1)
        previousTab?.select()
    }

    /**
     * The zero-based selected tab index, or -1 when no tab is selected.
     */
    override fun getSelectedPage(): Int = pagingNavigator.selectedTabPosition
}
