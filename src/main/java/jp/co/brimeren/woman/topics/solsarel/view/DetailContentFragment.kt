/*
 * Shows the detail content for a relationship and date in a WebView, with a rectangle ad placed
 * over it. Both values come from the arguments set by newInstance. onCreateView gives the injected
 * DetailContentPresenter this fragment as its view and registers it for lifecycle events. The
 * presenter then drives the fragment through loadHtml, clickedUrls, loadAd and shareMedia. HTML
 * loading and link clicks go through WebContentLoader, and WebViewOverlapHelper lines the ad up
 * with the page element named by the ad_rectangle_fit_into_element string.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import butterknife.BindView
import ad.webview.WebViewOverlapHelper
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.view.DetailContentView
import app.share.sharing.ShareLauncher
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.solsarel.presenter.DetailContentPresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import org.joda.time.LocalDate

class DetailContentFragment : ErrorFragment(), DetailContentView {

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var presenter: DetailContentPresenter

    @Inject
    lateinit var shareLauncher: ShareLauncher

    @Inject
    lateinit var webViewLoadHelper: WebContentLoader

    @Inject
    lateinit var overlapHelper: WebViewOverlapHelper

    @BindView(R.id.content_view)
    lateinit var contentView: WebView

    @BindView(R.id.rectangle_ad)
    lateinit var rectangleAd: DfpArticleAdView

    override fun getLayoutResource(): Int = R.layout.solsarel_detail

    /**
     * Cached on first access. It falls back to LocalDate() when the argument is absent or of another
     * type.
     */
    override val targetDate: LocalDate by lazy {
        arguments?.getSerializable(KEY_TARGET_DATE) as? LocalDate ?: LocalDate()
    }

    /**
     * Lazy, so the string resource is looked up on first use in loadAd rather than at
     * construction, when the fragment has no resources yet.
     */
    private val adElementId: String by lazy {
        getString(R.string.ad_rectangle_fit_into_element)
    }

    /**
     * Unlike targetDate, this is read again from the arguments on each access, with the same SELF
     * fallback as in DetailActivity.
     */
    override val relationship: Relationship
        get() = arguments?.getSerializable(KEY_TARGET_TYPE) as? Relationship ?: Relationship.SELF

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view from the superclass is returned unchanged. The presenter wiring runs on every
        // view creation.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    /**
     * The page load starts first, and the Completable returned is the helper's
     * pageFinishedCompletable, not one made for this call.
     */
    override fun loadHtml(html: String): Completable {
        webViewLoadHelper.loadHtml(contentView, html)
        return webViewLoadHelper.pageFinishedCompletable
    }

    /**
     * Each access hands out the helper's urlObservable for link clicks in the WebView.
     */
    override val clickedUrls: Observable<String>
        get() = webViewLoadHelper.urlObservable

    /**
     * The ad is aligned once at once. The listener then aligns it again after every layout change
     * of contentView, for example when the rendered page changes height and moves the target
     * element.
     */
    override fun loadAd() {
        rectangleAd.load()
        overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        contentView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume of the fragment.
        analytics.trackSolsarelTodayScreen(activity)
    }

    /**
     * Needs an attached activity, because activity!! throws NullPointerException otherwise. The
     * share is sent as SOLSAREL_DIAGNOSIS_SHARE with an empty parameter map.
     */
    override fun shareMedia(medium: ShareMedia, body: String, uriString: String, hashes: List<String>) {
        // Shared as FamilyFragment shares; the presenter has already logged the relationship's share event.
        shareLauncher.share(activity!!, body, uriString, medium, hashes, Event.SOLSAREL_DIAGNOSIS_SHARE, mapOf())
    }

    companion object Factory {
        private const val KEY_TARGET_TYPE = "KEY_TARGET_TYPE"
        private const val KEY_TARGET_DATE = "KEY_TARGET_DATE"

        /**
         * The relationship is stored under KEY_TARGET_TYPE and the date under KEY_TARGET_DATE, the
         * keys read back by the relationship and targetDate properties.
         */
        fun newInstance(relationship: Relationship, targetDate: LocalDate): DetailContentFragment {
            val fragment = DetailContentFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_TARGET_TYPE, relationship)
                putSerializable(KEY_TARGET_DATE, targetDate)
            }
            return fragment
        }
    }
}
