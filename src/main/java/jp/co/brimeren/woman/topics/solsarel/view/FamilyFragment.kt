/*
 * Shows the family diagnosis page as HTML in a WebView, with a rectangle ad kept lined up with one
 * element of that page. It also has a full-screen popup that suggests setting a prefecture.
 * FamilyPresenter drives it through FamilyView: it supplies HTML, asks for the ad and the popup,
 * and requests navigation, purchase history and sharing. onCreateView must create the PopupWindow
 * before setupPopup and before the presenter is wired, since both the click handlers and
 * showPrefecturePopup use it. The lifecycle overrides pause, resume and destroy the ad, dismiss a
 * showing popup, and record a screen view on resume.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import butterknife.BindView
import ad.webview.WebViewOverlapHelper
import app.analytics.tracking.AnalyticsTracker
import deeplink.navigation.UriNavigator
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import app.solsarel.view.FamilyView
import app.share.sharing.ShareLauncher
import androidx.core.content.res.ResourcesCompat
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.solsarel.presenter.FamilyPresenter
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureAnalyticsAction
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity
import jp.co.brimeren.woman.topics.share.model.ShareMedia

class FamilyFragment : ErrorFragment(), FamilyView {
    @BindView(R.id.content_view) internal lateinit var contentView: WebView
    @BindView(R.id.rectangle_ad) internal lateinit var rectangleAd: DfpArticleAdView
    @Inject lateinit var categoryOpener: UriNavigator
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var presenter: FamilyPresenter
    @Inject lateinit var loadHelper: WebContentLoader
    @Inject lateinit var overlapHelper: WebViewOverlapHelper
    @Inject lateinit var sharer: ShareLauncher

    /**
     * This is created in onCreateView before setupPopup. The click handlers and showPrefecturePopup need it to
     * exist.
     */
    private lateinit var mPopupWindow: PopupWindow
    /**
     * Lazy because getString needs the fragment attached to a context. Both ids are first read in
     * loadAd.
     */
    private val adElementId by lazy { getString(R.string.ad_rectangle_fit_into_element) }
    private val adUnitId by lazy { getString(R.string.ad_unit_id_solsarel_family_rectangle) }

    companion object Factory {
        fun newInstance(): FamilyFragment {
            return FamilyFragment()
        }
    }

    private fun setupPopup() {
        // Inflated without a parent, so the root's layout params are ignored and the popup's size
        // comes from the width and height set below.
        val view = layoutInflater.inflate(R.layout.popup_prefecture_recommend, null)
        view.findViewById<ImageButton>(R.id.popup_close_button).setOnClickListener {
            if (mPopupWindow.isShowing) {
                mPopupWindow.dismiss()
            }
        }
        // Inside the guard, the action is tracked before PrefectureActivity opens in SETTING mode,
        // and the popup is dismissed last. A click while the popup is hidden does nothing.
        view.findViewById<Button>(R.id.prefecture_setting_button).setOnClickListener {
            if (mPopupWindow.isShowing) {
                presenter.trackPrefectureAction(PrefectureAnalyticsAction.POPUP_PUSH_SETTING_BUTTON)
                val intent = PrefectureActivity.newIntent(activity!!, PrefectureEditMode.SETTING)
                startActivity(intent)
                mPopupWindow.dismiss()
            }
        }

        mPopupWindow.contentView = view
        mPopupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.color.popupBackgroundColor, null))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        // Touches are never consumed by the interceptor
        mPopupWindow.setTouchInterceptor { _, _ -> false }
        // With MATCH_PARENT in both directions, the popup and its background cover the whole
        // window.
        mPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutResource(): Int = R.layout.solsarel_web_content_view

    override fun openTransition(parameters: TransitionRequest) {
        categoryOpener.navigate(activity!!, parameters)
    }

    override fun showPurchaseHistory() {
        startActivity(PurchasesActivity.Launcher.newIntent(context!!))
    }

    override fun showPrefecturePopup() {
        // contentView serves as the anchor that provides the window token. CENTER with zero
        // offsets places the popup in the middle.
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        mPopupWindow = PopupWindow(activity)
        // The popup is created, and setupPopup runs, before the presenter can use this view. Any
        // showPrefecturePopup call therefore finds mPopupWindow initialized.
        presenter.setView(this)
        setupPopup()
        addLifecycleObserver(presenter)
        return view
    }

    override val clickedUrls: Observable<String>
        get() = loadHelper.urlObservable

    override fun loadHtml(html: String): Completable {
        loadHelper.loadHtml(contentView, html)
        return loadHelper.pageFinishedCompletable
    }

    override fun loadAd() {
        // The unit id must be set before load() so the request uses the family rectangle unit.
        rectangleAd.setDefaultAdUnitId(adUnitId)
        rectangleAd.load()
        // This aligns the ad with the page as it is laid out now. The listener below re-aligns it
        // on each later layout pass.
        overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        // Keep the ad aligned with its element whenever the page layout changes
        contentView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        }
    }

    override fun shareMedia(medium: ShareMedia, body: String, uriString: String, hashes: List<String>) {
        // The share is recorded under SOLSAREL_DIAGNOSIS_SHARE with no extra parameters.
        sharer.share(activity!!, body, uriString, medium, hashes, Event.SOLSAREL_DIAGNOSIS_SHARE, mapOf())
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onPause() {
        // The ad is paused before the base onPause runs.
        rectangleAd.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // A showing popup is dismissed so its window does not outlive the view it is anchored on.
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
        // The ad is destroyed with the view. A recreated view binds a new rectangleAd and loads it
        // again through loadAd.
        rectangleAd.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        // The base call runs first here, while onPause and onDestroyView handle the ad before their base calls.
        super.onResume()
        // The ad resumes after the base onResume has run.
        rectangleAd.resume()
        // The screen is tracked every time onResume runs, not once per fragment.
        analytics.trackSolsarelDiagnosisScreen(activity)
    }
}
