/*
 * Lists the profiles a caller still needs reviewed and reports back whether the user completed the
 * screen or closed it. The intent from createIntent carries the requirements, a source screen name
 * and an option set-up ordinal, and each is read lazily. onCreate binds the views, gives itself to
 * ProfileReviewPresenter as its view, passes it the decoded set-up value and registers it as a
 * lifecycle observer. The presenter drives the screen through showProfiles, setCompleteEnabled and
 * returnResult, and it listens to two Completables: one ends on the complete click and the other
 * on finish.
 */
package jp.co.brimeren.woman.topics.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import io.reactivex.Observable
import io.reactivex.subjects.AsyncSubject

import javax.inject.Inject

import app.analytics.tracking.AnalyticsTracker
import app.profile.dialog.ProfileDialogLauncher
import k.a.a.a.a.w.model.ProfileRequirement
import k.a.a.a.a.w.view.ProfileReviewView
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import jp.co.brimeren.woman.topics.settings.adapter.ProfileReviewAdapter
import jp.co.brimeren.woman.topics.settings.presenter.ProfileReviewPresenter

class ProfileReviewActivity : BaseActivity(), ProfileReviewView {

    @Inject
    lateinit var presenter: ProfileReviewPresenter

    @Inject
    lateinit var profileHelper: ProfileDialogLauncher

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var formatter: ProfileFormatter

    @BindView(R.id.completeButton)
    lateinit var completeButton: Button

    @BindView(R.id.progressImage)
    lateinit var progressImage: ImageView

    @BindView(R.id.profileList)
    lateinit var profileList: RecyclerView

    // Completes when the screen is finished
    private val closeSubject = AsyncSubject.create<Unit>()
    /**
     * hide() keeps callers from completing the subject themselves, and ignoreElements turns it
     * into a Completable. Because it is an AsyncSubject, a subscriber that arrives after finish
     * still receives the completion.
     */
    private val closeSignal = closeSubject.hide().ignoreElements()

    // Completes when the complete button is clicked
    private val completeSubject = AsyncSubject.create<Unit>()
    /**
     * This is one-shot: after onCompleteClick has run once, later clicks change nothing.
     */
    private val completeSignal = completeSubject.hide().ignoreElements()

    override val requirements: Array<ProfileRequirement> by lazy {
        // A missing extra gives an empty array rather than null.
        intent.getParcelableArrayListExtra<ProfileRequirement>(KEY_REQUIREMENTS)
            ?.toTypedArray()
            ?: arrayOf()
    }

    private val fromScreenName: String by lazy {
        intent.getStringExtra(KEY_FROM_SCREEN_NAME) ?: ""
    }

    /**
     * Creating the adapter also attaches it to profileList, so the first access must come after
     * ButterKnife.bind. Before that, the lateinit profileList throws.
     */
    private val adapter: ProfileReviewAdapter by lazy {
        ProfileReviewAdapter(this, requirements, formatter).also {
            profileList.adapter = it
        }
    }

    /**
     * Reading relationships builds the adapter as a side effect, so the same ordering rule as for
     * adapter applies.
     */
    override val relationships: Observable<Relationship> by lazy {
        adapter.clicks
    }

    override val sourceScreenName: String
        get() = fromScreenName

    /**
     * Only SolsarelOptionSetUp.ALL gives the "complete" label. Any other value, including a missing
     * extra (read as NONE), gives "go next".
     */
    private val completeText: String by lazy {
        val resId = if (intent.getIntExtra(KEY_NEEDS_MORE_SETUP, SolsarelOptionSetUp.NONE.ordinal)
            == SolsarelOptionSetUp.ALL.ordinal) {
            R.string.profile_complete
        } else {
            R.string.util_dialog_go_next
        }
        getString(resId)
    }

    override fun inject(component: ActivityComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_settings_review)
        ButterKnife.bind(this)

        // The divider follows the layout manager's orientation, which is vertical by default.
        LinearLayoutManager(this).let {
            profileList.apply {
                layoutManager = it
                addItemDecoration(DividerItemDecoration(this@ProfileReviewActivity, it.orientation))
            }
        }
        completeButton.setText(completeText)

        presenter.apply {
            setView(this@ProfileReviewActivity)
            val requires = intent.getIntExtra(KEY_NEEDS_MORE_SETUP, SolsarelOptionSetUp.NONE.ordinal)
            // An ordinal that matches no SolsarelOptionSetUp value, for example one past the last
            // entry, falls back to NONE, the same as an absent extra.
            handleOptionSetUp(SolsarelOptionSetUp.values().find {
                it.ordinal == requires
            } ?: SolsarelOptionSetUp.NONE)
        }
        // setView has already run at this point, so lifecycle callbacks reach a presenter that
        // holds this view.
        addLifecycleObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackSettingFirstBirthScreen(this)
    }

    override fun finish() {
        // Completing before super.finish lets close observers see every finish path, including the
        // closer click and returnResult. Repeated calls leave the already completed subject
        // unchanged.
        closeSubject.onComplete()
        super.finish()
    }

    override fun showProfiles(profiles: List<Profile>) {
        adapter.setProfiles(profiles)
    }

    override fun observeComplete() = completeSignal

    override fun openProfileDialog(relationship: Relationship) =
        profileHelper.openProfileDialog(
            supportFragmentManager,
            relationship,
            sourceScreenName,
            false
        )

    override fun observeClose() = closeSignal

    override fun setCompleteEnabled(enabled: Boolean) {
        completeButton.isEnabled = enabled
    }

    override fun returnResult(result: ResultType) {
        // The result is set first so that it is part of what finish hands back to the caller.
        setResultType(result)
        finish()
    }

    override fun setProgressImageVisible(visible: Boolean) {
        progressImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setResultType(result: ResultType) {
        // The ResultType ordinal becomes the activity result code, so the caller must decode it
        // with the same enum order.
        setResult(result.ordinal)
    }

    @OnClick
    fun onCloserClick() = finish()

    @OnClick
    fun onCompleteClick() {
        completeSubject.onComplete()
    }

    companion object IntentFactory {

        private const val KEY_REQUIREMENTS = "REQUIREMENTS"
        private const val KEY_FROM_SCREEN_NAME = "FROM_SCREEN_NAME"
        private const val KEY_NEEDS_MORE_SETUP = "NEEDS_MORE_SETUP"

        fun createIntent(
                context: Context,
                requirements: List<ProfileRequirement>,
                fromScreenName: Any,
                solsarelOptionSetUp: SolsarelOptionSetUp
        ): Intent = Intent(context, ProfileReviewActivity::class.java).apply {
            val list = ArrayList<ProfileRequirement>()
            // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one.
            requirements.toCollection(list)
            putParcelableArrayListExtra(KEY_REQUIREMENTS, list)
            // Any value is stored through toString(), so the activity only ever reads a string.
            putExtra(KEY_FROM_SCREEN_NAME, fromScreenName.toString())
            // Stored as an ordinal and read back by ordinal, so both sides rely on the same
            // SolsarelOptionSetUp order.
            putExtra(KEY_NEEDS_MORE_SETUP, solsarelOptionSetUp.ordinal)
        }
    }
}
