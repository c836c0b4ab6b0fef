/*
 * Shown in place of the solsarel content. Its try-now button asks the presenter to show the option
 * dialog. The presenter then calls the open methods, which start ProfileReviewActivity,
 * TimelineSettingsActivity or PrefectureActivity for a result, with request codes 0, 1 and 2.
 * onActivityResult turns each result code into a ResultType and emits it on the subject that
 * matches the request code. The presenter reads these results through the exposed observables.
 * optionSetUp carries the user's chosen option from profile review to timeline setup.
 */
package jp.co.brimeren.woman.topics.solsarel.view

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
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import jp.co.brimeren.woman.topics.solsarel.presenter.PlaceholderPresenter
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.view.SolsarelView
import k.a.a.a.a.w.model.ProfileRequirement

class PlaceholderFragment : BaseFragment(), SolsarelView {

  /**
   * A PublishSubject only delivers to observers subscribed at emission time, so a result that
   * arrives while nothing is subscribed is lost; hide() keeps callers from casting back to the
   * subject and emitting.
   */
  private val profileResultSubject = PublishSubject.create<ResultType>()
  override val profileResults: Observable<ResultType> = profileResultSubject.hide()

  private val timelineResultSubject = PublishSubject.create<ResultType>()
  override val timelineResults: Observable<ResultType> = timelineResultSubject.hide()

  private val prefectureResultSubject = PublishSubject.create<ResultType>()
  override val prefectureResults: Observable<ResultType> = prefectureResultSubject.hide()

  @Inject lateinit var presenter: PlaceholderPresenter
  @Inject lateinit var analytics: AnalyticsTracker

  /**
   * Kept from openProfileReview so that openTimelineSetup can pick the timeline mode. It stays ALL
   * until then.
   */
  private var optionSetUp = SolsarelOptionSetUp.ALL

  override fun getLayoutResource(): Int = R.layout.solsarel_placeholder

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // A resultCode of 1 becomes the ResultType whose ordinal is 1, and a code that matches no
      // ordinal becomes CANCELED. Request codes other than 0, 1 and 2 are ignored.
      0 -> profileResultSubject.onNext(ResultType.values().find { it.ordinal == resultCode } ?: ResultType.CANCELED)
      1 -> timelineResultSubject.onNext(ResultType.values().find { it.ordinal == resultCode } ?: ResultType.CANCELED)
      2 -> prefectureResultSubject.onNext(ResultType.values().find { it.ordinal == resultCode } ?: ResultType.CANCELED)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    presenter.setView(this)
    addLifecycleObserver(presenter)

    return view
  }

  override fun onResume() {
    super.onResume()
    // Tracked on every resume, so returning from any of the launched activities logs the screen
    // again.
    analytics.trackSolsarelGuestScreen(activity)
  }

  @OnClick fun onTryNowClick() {
    presenter.showOptionSetUpDialog()
  }

  override fun openProfileReview(requirements: List<ProfileRequirement>, solsarelOptionSetUp: SolsarelOptionSetUp) {
    // This must be stored before launching, because the result may later lead to openTimelineSetup,
    // which reads it.
    this.optionSetUp = solsarelOptionSetUp
    // activity!! throws if the fragment is detached; request code 0 routes the result to
    // profileResults.
    startActivityForResult(
        ProfileReviewActivity.createIntent(activity!!, requirements, SolsarelScreenView.SOLSAREL, solsarelOptionSetUp),
        0
    )
  }

  override fun injectComponent(component: FragmentComponent) { component.inject(this) }

  override fun openPrefectureSetup() {
    // Request code 2 routes the result to prefectureResults.
    startActivityForResult(PrefectureActivity.newIntent(
        activity!!,
        PrefectureEditMode.INTRODUCTION
    ), 2)
  }

  override fun openTimelineSetup() {

    // NONE or TIMELINE gives INDICATOR, and any other value gives NO_INDICATOR; if no profile
    // review has run yet, the default ALL gives NO_INDICATOR.
    val indicatorFlag = optionSetUp == SolsarelOptionSetUp.NONE || optionSetUp == SolsarelOptionSetUp.TIMELINE

    // Request code 1 routes the result to timelineResults.
    startActivityForResult(
        TimelineSettingsActivity.newIntent(
            activity!!,
            if (indicatorFlag) TimelineEditMode.INDICATOR else TimelineEditMode.NO_INDICATOR
        ),
        1
    )
  }
}
