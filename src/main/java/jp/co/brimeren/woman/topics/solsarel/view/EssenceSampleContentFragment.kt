/*
 * Displays presenter-supplied HTML in a WebView for one Relationship and reports link clicks back
 * through RelationSelectView. newInstance puts the relationship into the arguments bundle, and the
 * lazy relationship property reads it back. In onCreateView the presenter gets this fragment as
 * its view and then observes its lifecycle. The presenter then calls loadHtml and listens to
 * clickedUrls, both delegated to the injected WebContentLoader. It calls showRelation to move on
 * to the purchase screen.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import butterknife.BindView
import app.solsarel.view.RelationSelectView
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment
import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSampleContentPresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship

class EssenceSampleContentFragment : ErrorFragment(), RelationSelectView {
    @BindView(R.id.content_view) internal lateinit var contentView: WebView

    @Inject lateinit var presenter: EssenceSampleContentPresenter
    @Inject lateinit var loadHelper: WebContentLoader
    /**
     * Falls back to SELF when there are no arguments or the stored value is not a Relationship.
     * For example, a fragment built with the no-arg constructor alone shows SELF.
     */
    override val relationship: Relationship by lazy { arguments?.getSerializable(RELATIONSHIP) as? Relationship ?: Relationship.SELF }

    companion object Factory {
        private const val RELATIONSHIP = "RELATIONSHIP"

        fun newInstance(target: Relationship): EssenceSampleContentFragment {
            val fragment = EssenceSampleContentFragment()
            val args = Bundle()
            args.putSerializable(RELATIONSHIP, target)
            // Arguments are used instead of constructor parameters because the system recreates
            // fragments through the no-arg constructor and restores only the bundle.
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutResource() = R.layout.solsarel_web_content_view

    override fun showRelation(relationship: Relationship) {
        // context!! throws if the fragment is no longer attached when the presenter calls this.
        startActivity(PurchaseEssenceActivity.IntentFactory.newIntent(context!!, relationship))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    override fun loadHtml(html: String): Completable {
        loadHelper.loadHtml(contentView, html)
        // Returns the loader's page-finished Completable, read after the load has been started,
        // for the presenter to subscribe to.
        return loadHelper.pageFinishedCompletable
    }

    /**
     * A getter, not a stored value, so each read returns the loader's current urlObservable.
     */
    override val clickedUrls: Observable<String> get() = loadHelper.urlObservable

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }
}
