/*
 * Shows the relationship purchase page in a WebView for RelationPurchaseView. The injected
 * EssencePresenter gets this fragment as its view in onCreateView and then calls back to load
 * HTML, read clicked URLs and navigate. Navigation goes to the purchase, purchase history, sample
 * or deep-link transition screens. Billing failures are shown as a conflict panel holding
 * PurchaseConflictFragment rather than the generic error handling of ErrorFragment. An optional
 * SKU passed to newInstance is exposed to the presenter through the sku property.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import butterknife.BindView
import app.analytics.tracking.AnalyticsTracker
import app.billing.error.CorruptPurchaseException
import deeplink.navigation.UriNavigator
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import app.solsarel.view.RelationPurchaseView
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import jp.co.brimeren.lib_billing_android.BillingException
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.solsarel.presenter.EssencePresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity

class EssenceFragment : ErrorFragment(), RelationPurchaseView {

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var categoryOpener: UriNavigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var presenter: EssencePresenter

    @Inject
    lateinit var loadHelper: WebContentLoader

    @BindView(R.id.content_view)
    lateinit var contentView: WebView

    @BindView(R.id.conflict_view)
    lateinit var conflictView: View

    /**
     * Null when newInstance got no SKU, since no arguments bundle is set in that case.
     */
    override val sku: String? by lazy {
        arguments?.getString(KEY_SKU)
    }

    override fun getLayoutResource(): Int = R.layout.solsarel_web_content_view

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    override fun loadHtml(html: String): Completable {
        loadHelper.loadHtml(contentView, html)
        return loadHelper.pageFinishedCompletable
    }

    override val clickedUrls: Observable<String>
        get() = loadHelper.urlObservable

    /**
     * The conflict panel is hidden together with the base error, so clearing an error also clears
     * a billing conflict.
     */
    override fun hideError() {
        conflictView.setShown(false)
        super.hideError()
    }

    override fun showError(error: Throwable) {
        // Reset first, so a later non-billing error never leaves a conflict panel from an earlier
        // billing error on screen.
        conflictView.setShown(false)
        // For example, a BillingException shows the panel and the conflict fragment, and
        // super.showError is skipped. Any other throwable hides the panel and goes to the base
        // handling.
        when (error) {
            is BillingException, is CorruptPurchaseException -> {
                conflictView.setShown(true)
                // replace keeps a single conflict fragment when billing errors repeat. commit
                // schedules the transaction rather than running it at once.
                childFragmentManager.beginTransaction().replace(R.id.purchase_conflict_view, PurchaseConflictFragment.create()).commit()
            }
            else -> super.showError(error)
        }
    }

    override fun showRelation(relationship: Relationship) {
        // The context!! calls here and below throw if the fragment is not attached.
        startActivity(PurchaseEssenceActivity.newIntent(context!!, relationship))
    }

    override fun showPurchaseHistory() {
        startActivity(PurchasesActivity.newIntent(context!!))
    }

    override fun openEssenceSample(relationship: Relationship) {
        startActivity(EssenceSampleActivity.createIntent(context!!, relationship))
    }

    override fun openTransition(parameters: TransitionRequest) {
        // Navigation uses the host activity, which must be attached.
        categoryOpener.navigate(activity!!, parameters)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume.
        analytics.trackSolsarelEssenseScreen(activity)
    }

    companion object Factory {
        private const val KEY_SKU = "SKU"

        /**
         * Arguments are attached only for a non-null SKU. newInstance() therefore leaves arguments
         * null, and sku reads null.
         */
        fun newInstance(sku: String? = null): EssenceFragment {
            val essenceFragment = EssenceFragment()
            if (sku != null) {
                essenceFragment.arguments = Bundle().apply {
                    putString(KEY_SKU, sku)
                }
            }
            return essenceFragment
        }
    }


}
