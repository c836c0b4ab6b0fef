/*
 * Displays HTML content in a WebView with a rectangle ad kept aligned to an element of that page,
 * and serves as the RelationView the presenter drives. The presenter is attached once the base
 * class has created the view. It pushes HTML through loadHtml, reads link clicks from clickedUrls
 * and asks for navigation to transitions, purchase history or prefecture settings. The date the
 * content is for comes from the fragment arguments set by newInstance.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import ad.webview.WebViewOverlapHelper
import deeplink.navigation.UriNavigator
import app.deeplink.routes.TransitionLinkParser
import app.solsarel.view.RelationView
import butterknife.BindView
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.solsarel.presenter.RelationPresenter
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity
import org.joda.time.LocalDate

class RelationFragment : ErrorFragment(), RelationView {

    @Inject
    lateinit var presenter: RelationPresenter

    @Inject
    lateinit var loadHelper: WebContentLoader

    @Inject
    lateinit var overlapHelper: WebViewOverlapHelper

    @Inject
    lateinit var categoryOpener: UriNavigator

    override fun getLayoutResource(): Int = R.layout.solsarel_web_content_view

    @BindView(R.id.content_view)
    lateinit var contentView: WebView

    @BindView(R.id.rectangle_ad)
    lateinit var rectangleAd: DfpArticleAdView

    /**
     * A missing or wrongly typed argument yields a freshly constructed `LocalDate`.
     */
    private val targetDate: LocalDate by lazy {
        arguments?.getSerializable(KEY_TARGET_DATE) as? LocalDate
                ?: LocalDate()
    }

    private val adElementId by lazy { getString(R.string.ad_rectangle_fit_into_element) }

    private val adUnitId by lazy { getString(R.string.ad_unit_id_solsarel_relation_rectangle) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * The returned Completable is the loader's page-finished signal rather than a result of this
     * call, so callers wait on it to learn when loading has finished.
     */
    override fun loadHtml(html: String): Completable {
        loadHelper.loadHtml(contentView, html)
        return loadHelper.pageFinishedCompletable
    }

    override fun loadAd() {
        rectangleAd.setDefaultAdUnitId(adUnitId)
        rectangleAd.load()

        // The ad is aligned once now and again after every layout change of the WebView, so it
        // follows the target element as the page resizes or reflows.
        overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        contentView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            overlapHelper.alignOverlap(contentView, rectangleAd, adElementId)
        }
    }

    override fun onResume() {
        super.onResume()
        rectangleAd.resume()
    }

    override fun onPause() {
        // The ad is paused before the base class pauses and destroyed before the view is torn
        // down, while it resumes only after super.onResume.
        rectangleAd.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        rectangleAd.destroy()
        super.onDestroyView()
    }

    override val clickedUrls: Observable<String>
        get() = loadHelper.urlObservable

    override fun openTransition(parameters: TransitionLinkParser.TransitionRequest) {
        // This needs the fragment to be attached, because the !! throws otherwise. The same holds
        // for the two context-based starters below.
        categoryOpener.navigate(activity!!, parameters)
    }

    override fun showPurchaseHistory() {
        startActivity(PurchasesActivity.newIntent(context!!))
    }

    override fun showPrefectureSetting() {
        startActivity(PrefectureActivity.newIntent(context!!, PrefectureEditMode.SETTING))
    }

    override val initialDate get() = targetDate

    companion object FragmentFactory {

        private const val KEY_TARGET_DATE = "KEY_TARGET_DATE"

        /**
         * With no argument, the fragment gets a new `LocalDate`, and it is stored as a serializable
         * argument.
         */
        fun newInstance(targetDate: LocalDate = LocalDate()) =
                RelationFragment().apply {
                    arguments = Bundle().apply {
                        // The date is kept in the arguments so the same date is read back if the
                        // system re-creates the fragment.
                        putSerializable(KEY_TARGET_DATE, targetDate)
                    }
                }
    }
}
