/*
 * Shows one article's HTML in a WebView and lays ads over placeholder elements inside that page.
 * The presenter drives it through the ArticleDetailView callbacks. onViewCreated subscribes to the
 * loader's page-finished and link streams, then asks the presenter to load the article.
 * showArticle puts the HTML into the WebView, and loadAds builds one hidden ad view per matching
 * page element for each of four ad types, repositioning them on WebView layout changes. The ad
 * views live in adViewsByType, which pause, resume and release all read, while a host implementing
 * ArticleView receives the clip-button and overlay-ad calls.
 */
package app.article.fragment

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType
import jp.co.brimeren.woman.topics.ad.view.BaseAdContainerView
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.article.model.Article
import topics.article.view.ArticleDetailView
import topics.article.view.ArticleView
import ad.di.ViewIds
import ad.di.module.service.AdManager
import ad.webview.WebViewOverlapHelper
import app.analytics.ArticleAnalyticsTracker
import app.article.presenter.ArticleDetailPresenter
import app.share.sharing.ShareLauncher
import deeplink.navigation.ArticleOpener
import deeplink.navigation.FollowNavigator
import deeplink.navigation.SeriesNavigator
import deeplink.navigation.UriNavigator
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import kotlinx.coroutines.launch

class ArticleFragment : ErrorFragment(), ArticleDetailView {

    companion object {
        @JvmStatic
        fun newInstance(articleCode: String, expubPackage: String): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply {
                    putString("articleCode", articleCode)
                    putString("expubPackage", expubPackage)
                }
            }
        }

        /**
         * The order of this list sets the order in which ad types are counted, loaded and
         * overlapped.
         */
        private val adTypes = listOf(
            ArticleDetailAdType.BANNER,
            ArticleDetailAdType.RECTANGLE,
            ArticleDetailAdType.NG_BANNER,
            ArticleDetailAdType.NG_RECTANGLE
        )
    }

    @Inject
    lateinit var articleAnalyticsTracker: ArticleAnalyticsTracker
    @Inject
    lateinit var presenter: ArticleDetailPresenter
    @Inject
    lateinit var sharer: ShareLauncher
    @Inject
    lateinit var articleOpener: ArticleOpener
    @Inject
    lateinit var seriesOpener: SeriesNavigator
    @Inject
    lateinit var followOpener: FollowNavigator
    @Inject
    lateinit var categoryOpener: UriNavigator
    @Inject
    lateinit var overlayHelper: WebViewOverlapHelper
    @Inject
    lateinit var loadHelper: WebContentLoader
    @Inject
    lateinit var adManager: AdManager

    private var listener: ArticleView? = null
    private var shareMenuItem: MenuItem? = null
    private var article: Article? = null
    /**
     * Null until the coroutine in initializeAdViews finishes and again after releaseAds, so the
     * pause, resume and overlap steps do nothing in those windows.
     */
    private var adViewsByType: Map<ArticleDetailAdType, List<BaseAdContainerView>>? = null

    /**
     * Read once on first use; requireNotNull throws if the fragment was built without the
     * newInstance arguments.
     */
    private val articleCode: String by lazy {
        requireNotNull(arguments?.getString("articleCode"))
    }

    private val expubPackage: String by lazy {
        requireNotNull(arguments?.getString("expubPackage"))
    }

    /**
     * Looked up on every access, so it is null before the view exists and after it is gone.
     */
    private val adContainer: ViewGroup?
        get() = view?.findViewById<FrameLayout>(ViewIds.adContainer)

    private val webView: WebView?
        get() = view?.findViewById<WebView>(ViewIds.webView)

    // Name of the HTML element in the article that an ad of this type is placed over
    private val ArticleDetailAdType.elementName: String
        get() = when (this) {
            ArticleDetailAdType.BANNER -> R.string.ad_banner_element
            ArticleDetailAdType.RECTANGLE -> R.string.ad_rectangle_element
            ArticleDetailAdType.NG_BANNER -> R.string.ad_ng_banner_element
            ArticleDetailAdType.NG_RECTANGLE -> R.string.ad_ng_rectangle_element
        }.let(::getString)


    private fun initializeAdViews() {
        // Bound to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        // Types are handled one after another: if the page has 2 banner elements, banner ads 0 and
        // 1 load before any rectangle is counted, and only then does the first overlap run.
        viewLifecycleOwner.lifecycleScope.launch {
            adViewsByType = adTypes.map { type ->
                type to type.getAdViews()
            }.toMap()
            overlapAdViews()
        }
    }

    private fun overlapAdViews() {
        // viewLifecycleOwner throws when there is no view, so this guard must come first.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            adTypes.forEach { type ->
                type.overlapAdView()
            }
        }
    }

    /**
     * The index is the element's position among elements of this type, e.g. 0 for the first banner
     * slot.
     */
    private suspend fun createAdView(type: ArticleDetailAdType, index: Int): BaseAdContainerView {
        val adView = adManager.loadDetailAd(type, index)
        // Added to the container hidden.
        adView.setShown(false)
        adContainer?.addView(adView)
        return adView
    }

    private suspend fun ArticleDetailAdType.getElementCount(): Int {
        // Without a WebView the count is 0, so that type gets an empty list and no ads are loaded.
        val webView = webView ?: return 0
        return overlayHelper.getCount(webView, elementName)
    }

    private suspend fun ArticleDetailAdType.getAdViews(): List<BaseAdContainerView> {
        // Each createAdView call suspends, so ads are requested strictly in index order.
        return (0 until getElementCount()).map { i ->
            createAdView(this, i)
        }
    }

    private suspend fun ArticleDetailAdType.overlapAdView() {
        // Skipped before the map is built or after it is released.
        val adViews = adViewsByType?.get(this) ?: return
        val webView = webView ?: return
        overlayHelper.overlap(webView, adViews, elementName)
    }

    override fun getLayoutResource(): Int =
        R.layout.fragment_article

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // The view is set before subscribing and loading, so every presenter callback has a
        // target.
        presenter.setView(this)

        // Both subscriptions go into disposables, so they end with it. An error on the URL
        // stream goes to onLinkError.
        arrayOf(
            loadHelper.pageFinishedCompletable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Passes the current WebView, which may be null if the view is already gone.
                    presenter.onPageFinished(webView)
                },
            loadHelper.urlObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    presenter.onLinkClicked(url)
                }, {
                    // An error ends the URL stream, so no later link taps reach the presenter.
                    presenter.onLinkError()
                })
        ).let(disposables::addAll)

        // Loading starts after both subscriptions exist, so the page-finished and link events of
        // the loaded HTML reach the presenter.
        presenter.loadArticle(articleCode, expubPackage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement ArticleView get no clip-button or overlay-ad
        // callbacks.
        if (context is ArticleView) {
            listener = context
            context.addDisposable(disposables)
        }
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun openSeries(uri: String) {
        seriesOpener.openSeries(requireActivity(), uri)
    }

    override fun openArticle(uri: String) {
        // A link tap before showArticle has stored an article is ignored, with no navigation and
        // no tracking.
        val currentArticle = article ?: return
        articleOpener.openArticle(requireActivity(), uri)
        articleAnalyticsTracker.trackUrlTap(Uri.parse(uri), currentArticle.seriesType)
    }

    override fun shareArticle(title: String, uri: String) {
        // Analytics values come from the presenter's article, not from this fragment's article
        // field.
        val params = mapOf(
            Parameter.Companion.Key.ITEM_ID to presenter.article.articleCode,
            Parameter.Companion.Key.ITEM_NAME to presenter.article.title,
            Parameter.Companion.Key.ITEM_CATEGORY to ListCategory.formPackageKey(presenter.article.expubPackage).nameForAnalytics
        )
        sharer.shareViaSystem(requireActivity(), title, uri, Event.ARTICLE_DETAIL_SHARE_DONE, params)
        presenter.trackShareTap()
    }

    override fun openTransition(uri: String) {
        categoryOpener.openTransition(requireActivity(), uri)
    }

    override fun showArticle(article: Article) {
        val webView = webView ?: return
        loadHelper.loadHtml(webView, article.html)
        // Stored only after a WebView was found; otherwise it stays null, which keeps link opening
        // off and the share item disabled in onCreateOptionsMenu.
        this@ArticleFragment.article = article
    }

    override fun showClipButton() {
        listener?.showClipButton()
    }

    override fun enableShare() {
        shareMenuItem?.isEnabled = true
    }

    override fun loadAds(ngKeywordContained: Boolean) {
        // The host's overlay ad is requested first, then the in-page ads are built.
        listener?.loadOverlayAd(ngKeywordContained)
        initializeAdViews()
        // Later layout changes, such as the page growing after images load, rerun the overlap so
        // the ads follow their elements.
        webView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            overlapAdViews()
        }
    }

    override fun hideClipButton() {
        listener?.hideClipButton()
    }

    override fun openFollow(uri: String) {
        followOpener.openFollow(requireActivity(), uri)
        AlertDialog.Builder(context).setTitle("連載をお気に入りに追加しました")
            .setPositiveButton("OK", null).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Share is enabled once the article has loaded: by enableShare, or here when the menu is built after it.
        shareMenuItem = menu.findItem(R.id.action_share).apply { isEnabled = article != null }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                presenter.onShareClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Ads are cleared before the WebView they sit over is destroyed.
        releaseAds()
        webView?.run {
            stopLoading()
            // The chrome client is cleared before destroy, so the WebView holds no callbacks into
            // this fragment.
            webChromeClient = null
            destroy()
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // When onDestroyView already ran, the map is null and this returns at once.
        releaseAds()
        webView?.run {
            stopLoading()
            webChromeClient = null
            destroy()
        }
    }

    private fun releaseAds() {
        // Every ad of every type is cleared, then the map is dropped, so a second call clears
        // nothing twice.
        adViewsByType?.forEach { entry ->
            entry.value.forEach { it.clearAd() }
        }
        adViewsByType = null
    }

    override fun onDestroy() {
        // The presenter is told before super so it can stop its work while the fragment is still
        // in place.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showProgress() {
        super.showProgress()
        // The WebView stays hidden through loading and every error state, and only hideProgress
        // shows it again.
        webView?.setShown(false)
    }

    override fun hideProgress() {
        super.hideProgress()
        webView?.setShown(true)
    }

    override fun showMaintenanceError() {
        super.showMaintenanceError()
        webView?.setShown(false)
    }

    override fun showNoNetworkError() {
        super.showNoNetworkError()
        webView?.setShown(false)
    }

    override fun showApiError() {
        super.showApiError()
        webView?.setShown(false)
    }

    /**
     * Own ads are paused before super, and onResume resumes them after super, so the two steps
     * mirror each other.
     */
    override fun onPause() {
        adViewsByType?.forEach { entry ->
            entry.value.forEach { it.pauseAd() }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumed after super, in the reverse order of onPause.
        adViewsByType?.forEach { entry ->
            entry.value.forEach { it.resumeAd() }
        }
    }
}
