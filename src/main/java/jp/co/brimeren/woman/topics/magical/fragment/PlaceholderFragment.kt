/*
 * Placeholder screen that forwards its button tap to an injected presenter and opens the profile
 * review or timeline settings screens when the presenter asks. Each launched screen returns
 * through onActivityResult. The request code picks which of two PublishSubjects receives the
 * decoded ResultType. The presenter reads those results through the matching getter, and each
 * getter exposes a hidden Observable so outside code cannot push values. The presenter is attached
 * and registered for lifecycle events in onCreateView.
 */
package jp.co.brimeren.woman.topics.magical.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.magical.analytics.MagicalScreen
import jp.co.brimeren.woman.topics.magical.contract.PlaceholderView
import jp.co.brimeren.woman.topics.magical.presenter.PlaceholderPresenter
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import k.a.a.a.a.w.model.ProfileRequirement
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity

/**
 * プレースホルダーを表示するFragment
 */
class PlaceholderFragment : BaseFragment(), PlaceholderView.PlaceholderListener {
    @Inject
    lateinit var presenter: PlaceholderPresenter

    /**
     * Results sent while no one is subscribed are lost, because a PublishSubject does not replay
     * them.
     */
    private val profileReviewSubject: PublishSubject<ResultType> = PublishSubject.create()
    private val profileReviewResult: Observable<ResultType> = profileReviewSubject.hide()

    private val timelineSubject: PublishSubject<ResultType> = PublishSubject.create()
    private val timelineResult: Observable<ResultType> = timelineSubject.hide()

    // PlaceholderListener
    override fun getProfileReviewResult(): Observable<ResultType> = profileReviewResult
    override fun getTimelineResult(): Observable<ResultType> = timelineResult

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
        return view
    }

    /**
     * Result codes with no matching ResultType ordinal become CANCELED, and request codes other
     * than these two are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PROFILE_REVIEW -> {
                val resultType = ResultType.values().firstOrNull { it.ordinal == resultCode } ?: ResultType.CANCELED
                profileReviewSubject.onNext(resultType)
            }
            REQUEST_CODE_TIMELINE -> {
                val resultType = ResultType.values().firstOrNull { it.ordinal == resultCode } ?: ResultType.CANCELED
                timelineSubject.onNext(resultType)
            }
            else -> {}
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.magical_placeholder
    }

    /**
     * The result arrives later in onActivityResult under REQUEST_CODE_PROFILE_REVIEW.
     */
    override fun showProfileReview(requirements: List<ProfileRequirement>, needsSetUp: Boolean) {
        val i = ProfileReviewActivity.createIntent(activity!!, requirements, MagicalScreen.MAGICAL, SolsarelOptionSetUp.IGNORE)
        startActivityForResult(i, REQUEST_CODE_PROFILE_REVIEW)
    }

    override fun showTimelineSettings() {
        startActivityForResult(
                TimelineSettingsActivity.newIntent(activity!!, TimelineEditMode.NO_INDICATOR),
                REQUEST_CODE_TIMELINE)
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    override fun finish() {
        activity?.finish()
    }

    @OnClick
    fun onTryNowClick() {
        presenter.onTryNow()
    }

    companion object Factory {
        /**
         * These two codes must stay distinct, because onActivityResult routes each result by its
         * request code.
         */
        private const val REQUEST_CODE_PROFILE_REVIEW = 0
        private const val REQUEST_CODE_TIMELINE = 1
    }
}
