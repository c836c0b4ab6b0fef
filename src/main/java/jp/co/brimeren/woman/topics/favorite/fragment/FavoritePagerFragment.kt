/*
 * Shows the favorites ViewPager with its tabs and links it to FavoritePagerPresenter: page
 * selections go to the presenter, and the presenter switches tabs back through showProgress and
 * hideProgress. A page index given to newInstance overrides the default tab when the view is
 * created.
 */
package jp.co.brimeren.woman.topics.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment
import jp.co.brimeren.woman.topics.favorite.presenter.FavoritePagerPresenter
import app.analytics.tracking.AnalyticsTracker
import app.topics.contentview.ContentView
import app.ui.favorite.FavoritePagerAdapter

class FavoritePagerFragment : BaseFragment(), ContentView {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var presenter: FavoritePagerPresenter

    @BindView(R.id.pager)
    lateinit var pager: ViewPager

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout


    /**
     * Created on first use in onCreateView, while the fragment is attached, so context!! holds.
     */
    private val adapter by lazy {
        FavoritePagerAdapter(childFragmentManager, context!!)
    }

    override fun getLayoutResource(): Int {
        return R.layout.favorite_pager
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        pager.adapter = adapter
        // The adapter must be set before selecting a page and before setupWithViewPager, which
        // builds the tabs from it.
        pager.setCurrentItem(adapter.positionOf(FavoritePagerAdapter.defaultTab))
        tabs.setupWithViewPager(pager)

        // The view is handed over before the presenter observes the lifecycle, since its ON_CREATE
        // handler and sticky event handler use mView.
        presenter.setView(this)

        addLifecycleObserver(presenter)

        // Registered after the default tab is chosen, so that choice is not reported to the
        // presenter.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Open the page requested by the caller, if any
        arguments?.let {
            // Set after the default tab, so this index wins; getInt yields 0 if the key is absent.
            val destinationPage = it.getInt(DESTINATION_PAGE_KEY)
            pager.currentItem = destinationPage
        }

        return view
    }

    override fun showProgress() {
        // Called by the presenter for SaveAction.CLIP; moves the pager to the clip tab.
        pager.currentItem = adapter.positionOf(FavoritePagerAdapter.FavoriteTab.CLIP)
    }

    override fun hideProgress() {
        // Called by the presenter for SaveAction.FOLLOW; moves the pager to the follow tab.
        pager.currentItem = adapter.positionOf(FavoritePagerAdapter.FavoriteTab.FOLLOW)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val DESTINATION_PAGE_KEY = "KEY_DESTINATION_PAGE"

        @JvmStatic
        fun newInstance(destinationPage: Int): FavoritePagerFragment {
            val fragment = FavoritePagerFragment()

            val bundle = Bundle()
            bundle.putInt(DESTINATION_PAGE_KEY, destinationPage)
            fragment.arguments = bundle

            return fragment
        }
    }
}
