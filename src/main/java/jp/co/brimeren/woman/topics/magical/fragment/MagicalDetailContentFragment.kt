/*
 * Fragment that shows content for one Type in a WebView and carries out the requests its injected
 * presenter makes through the listener interface. HTML loading goes through WebContentLoader, and
 * the Completable it returns finishes when the page has loaded. Profile setup opens a dialog and
 * returns its Single on the main thread. Profile review launches an activity, and its result comes
 * back through onActivityResult into a PublishSubject that the returned Observable exposes. The
 * presenter is attached and registered as a lifecycle observer in onCreateView, so it follows this
 * fragment's lifecycle.
 */
package jp.co.brimeren.woman.topics.magical.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import butterknife.BindView
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.application.fragment.BaseContentFragment
import jp.co.brimeren.woman.topics.application.category.WebContentLoader
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.magical.analytics.MagicalScreen
import jp.co.brimeren.woman.topics.magical.contract.MagicalDetailContentView
import jp.co.brimeren.woman.topics.magical.model.Detail
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailContentPresenter
import k.a.a.a.a.w.model.ProfileRequirement
import app.profile.dialog.ProfileDialogLauncher
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity
import jp.co.brimeren.woman.topics.share.helper.ShareHelper
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp

class MagicalDetailContentFragment : BaseContentFragment(), MagicalDetailContentView.MagicalDetailContentListener {
    @Inject lateinit var presenter: MagicalDetailContentPresenter
    @Inject lateinit var profileHelper: ProfileDialogLauncher
    @Inject lateinit var sharer: ShareHelper
    @Inject lateinit var webViewLoadHelper: WebContentLoader

    @BindView(R.id.placeholder) lateinit var placeholder: View
    @BindView(R.id.content_view) lateinit var contentView: WebView

    /**
     * A PublishSubject only delivers to current subscribers, so a review result emitted before
     * anyone subscribes is dropped.
     */
    private val profileSetUpResultSubject: PublishSubject<ResultType> = PublishSubject.create()

    /**
     * Reads the ordinal stored by create, falling back to SELF when no constant matches. This
     * needs arguments to be set, which create always does.
     */
    override val type: Type by lazy {
        val typeValue = arguments!!.getInt(TYPE)
        Type.values().firstOrNull { it.ordinal == typeValue } ?: Type.SELF
    }

    override val openedUrl: Observable<String> by lazy {
        webViewLoadHelper.urlObservable
    }

    // MagicalDetailContentListener
    override fun setPlaceholderVisible(visible: Boolean) {
        placeholder.setShown(visible)
    }

    /**
     * The returned Completable is the loader's page-finished signal, so callers can wait for
     * rendering rather than only for the load to start.
     */
    override fun loadHtml(html: String): Completable {
        webViewLoadHelper.loadHtml(contentView, html)
        return webViewLoadHelper.pageFinishedCompletable
    }

    /**
     * Moves the dialog result onto the main thread so downstream subscribers can touch views.
     */
    override fun showProfileSetup(relationship: Relationship): Single<ResultType> {
        return profileHelper.showProfileDialog(fragmentManager!!, relationship,  MagicalScreen.MAGICAL.toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every call returns the same shared stream, so a subscriber also sees results from later
     * review launches.
     */
    override fun showProfileReview(requirements: List<ProfileRequirement>): Observable<ResultType> {
        startActivityForResult(
                ProfileReviewActivity.createIntent(activity!!, requirements, MagicalScreen.MAGICAL, SolsarelOptionSetUp.IGNORE),
                REQUEST_CODE_PROFILE_REVIEW)
        return profileSetUpResultSubject.hide()
    }


    /**
     * The share text takes the pattern, name, today's local date as MM/dd (for example 03/07) and
     * the lucky word of the entry at index.
     */
    override fun shareDetail(media: ShareMedia, detail: Detail, index: Int) {
        try {
            val data = detail.data[index]
            val body = getString(
                    R.string.magical_detail_share_body,
                    data.pattern,
                    data.name,
                    org.joda.time.LocalDate().toString("MM/dd"),
                    data.luckyWord
            )
            sharer.share(activity!!, body, detail.mypage, media)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e)
        }

    }

    override fun hideContent() {
        super.hideContent()
        contentView.visibility = View.GONE
    }

    override fun showContent() {
        super.showContent()
        contentView.visibility = View.VISIBLE
    }

    /**
     * The presenter is attached after the base class inflates the view, so the views it drives
     * exist before it starts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutResource(): Int = R.layout.fragment_magical_detail

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PROFILE_REVIEW -> {
                // The result code is matched against ResultType ordinals, and any code without a
                // match becomes CANCELED.
                val resultType = ResultType.values().firstOrNull { it.ordinal == resultCode } ?: ResultType.CANCELED
                profileSetUpResultSubject.onNext(resultType)
            }
            else -> {}
        }
    }

    companion object {
        private const val REQUEST_CODE_PROFILE_REVIEW: Int = 0
        private const val TYPE: String = "TYPE"

        /**
         * Passes the Type as its ordinal in the arguments, which the lazy type property decodes
         * later.
         */
        fun create(type: Type = Type.SELF): MagicalDetailContentFragment =
                MagicalDetailContentFragment().apply {
                    arguments = Bundle().apply {
                        putInt(TYPE, type.ordinal)
                    }
                }

        @JvmStatic fun newInstance() = create()
    }
}
