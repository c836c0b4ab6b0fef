/*
 * Hosts the solsarel pages in a ViewPager with a TabLayout tied to it, all wired in onCreateView
 * after the base class has inflated the layout. The pager starts on the adapter's default page.
 * The presenter is then attached as both the view's controller and a lifecycle observer, and a
 * page listener reports each selected tab. Last, the pager jumps to the category named in the
 * arguments. The presenter drives the fragment back through SolsarelHomeView: each switch method
 * looks up a page's position in the adapter, and setPlaceholderVisible toggles the placeholder
 * view.
 */
package jp.co.brimeren.woman.topics.solsarel.view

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
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.solsarel.adapter.SolsarelPagerAdapter
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory
import jp.co.brimeren.woman.topics.solsarel.presenter.HomePresenter
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.view.SolsarelHomeView
import org.joda.time.LocalDate

/**
 * Tab host for the solsarel pages. It can open a tab named in its arguments.
 */
class HomeFragment : BaseFragment(), SolsarelHomeView {

  /**
   * These lateinit views are only read after super.onCreateView returns; reading one earlier
   * throws UninitializedPropertyAccessException.
   */
  @BindView(R.id.placeholder) lateinit var placeholder: View
  @BindView(R.id.pager) lateinit var pager: ViewPager
  @BindView(R.id.tabs) lateinit var tabs: TabLayout

  @Inject lateinit var presenter: HomePresenter
  @Inject lateinit var analytics: AnalyticsTracker

  companion object {

    /**
     * create writes the transition link under this key, and onCreateView reads it back from the
     * same key.
     */
    private val destinationKey = "KEY_DESTINATION_CATEGORY"

    @JvmStatic
    fun create(transitionLink: String?): HomeFragment {
      val fragment = HomeFragment()
      val args = Bundle()
      // A null link leaves the key absent, so getString later returns null and no tab jump
      // happens; the Bundle is still attached, even if empty.
      transitionLink?.let { args.putString(destinationKey, it) }
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Built on first use in onCreateView; context!! throws if the fragment is not attached at that
   * moment.
   */
  private val adapter by lazy { SolsarelPagerAdapter(childFragmentManager, context!!) }

  override fun getLayoutResource(): Int = R.layout.solsarel_home

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)

    // Setup multiple pages for viewpager
    pager.adapter = adapter
    // This runs before the page listener is registered, so landing on the default page is never
    // reported to analytics or the presenter.
    pager.currentItem = adapter.getPosition(SolsarelPagerAdapter.getDefaultPage())

    // Setup tabs with above anchored viewpager
    tabs.setupWithViewPager(pager)

    presenter.setView(this)
    // The presenter is given its view before it becomes a lifecycle observer, so lifecycle
    // callbacks find a view already set.
    addLifecycleObserver(presenter)

    pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
      }

      override fun onPageSelected(position: Int) {
        // position is the adapter index, so the tracked value follows the adapter's page order
        // rather than a fixed page identity.
        analytics.trackSolsarelScreenAt(activity, position)
        presenter.trackTabSelected(position)
      }

      override fun onPageScrollStateChanged(state: Int) {
        // no-op
      }
    })

    // Open the tab requested through the fragment arguments
    val transitionLink = arguments?.getString(destinationKey)
    // This runs after the listener is added, so a jump that changes the page fires onPageSelected
    // and is tracked like a user swipe.
    if (transitionLink != null) {
      when (SolsarelCategory.fromTransitionLink(transitionLink)) {
        SolsarelCategory.ESSENSE -> switchToEssence()
        SolsarelCategory.RELATION -> switchToRelation()
        SolsarelCategory.FAMILY -> switchToFamily()
        // fromTransitionLink gives null for a link it does not recognise, and the pager then stays
        // on the default page.
        null -> Unit
      }
    }

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun injectComponent(component: FragmentComponent) { component.inject(this) }

  override fun switchToEssence() {
    // Pages are found by SolsarelPage, not by fixed index, so reordering the adapter's pages keeps
    // these jumps right.
    pager.currentItem = adapter.getPosition(SolsarelPagerAdapter.SolsarelPage.ESSENCE)
  }

  override fun switchToRelation(targetDate: LocalDate) {
    pager.currentItem = adapter.getPosition(SolsarelPagerAdapter.SolsarelPage.RELATION)
  }

  override fun switchToFamily() {
    pager.currentItem = adapter.getPosition(SolsarelPagerAdapter.SolsarelPage.FAMILY)
  }

  override fun setPlaceholderVisible(visible: Boolean) {
    placeholder.setShown(visible)
  }
}
