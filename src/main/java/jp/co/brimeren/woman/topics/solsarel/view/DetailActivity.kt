/*
 * Shows one detail screen for a relationship on a date, with both values and a from-notification
 * flag read from intent extras that createIntent writes. onCreate inflates the container, sets up
 * the toolbar, gives the injected DetailPresenter this activity as its view and registers it as a
 * lifecycle observer. Through showDetailContent the presenter places a DetailContentFragment,
 * built from the same relationship and date, into R.id.content_view, and through openArticle it
 * starts ArticleActivity. The extras are read lazily and cached, falling back to
 * Relationship.SELF, today's date and false.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.view.SolsarelDetailView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity
import jp.co.brimeren.woman.topics.solsarel.presenter.DetailPresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship
import org.joda.time.LocalDate

class DetailActivity: BaseActivity(), SolsarelDetailView {

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var presenter: DetailPresenter

    /**
     * Falls back to Relationship.SELF when the extra is missing or not a Relationship. Both the
     * screen tracking and the content fragment use this one value.
     */
    private val relationship: Relationship by lazy { intent?.getSerializableExtra(KEY_RELATIONSHIP) as? Relationship ?: Relationship.SELF }
    /**
     * Read only once, so it stays fixed for this instance. It falls back to LocalDate() when the extra
     * is absent or of another type.
     */
    private val targetDate: LocalDate by lazy { intent?.getSerializableExtra(KEY_TARGET_DATE) as? LocalDate ?: LocalDate() }
    /**
     * Defaults to false when the extra is absent, and is read only in showDetailContent.
     */
    private val fromNotification: Boolean by lazy { intent?.getBooleanExtra(KEY_FROM_NOTIFICATION, false) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.solsarel_container)
        ButterKnife.bind(this)
        setupToolbar()
        // The presenter gets this activity as its view before it is registered as a lifecycle
        // observer.
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Runs after the base toolbar setup, so only the title is turned off and the rest of the
        // base setup stays.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from an opened article logs the relationship
        // screen again.
        analyticsManager.trackRelationshipScreen(this, relationship)
    }

    override fun showDetailContent() {
        val fragment = DetailContentFragment.newInstance(relationship, targetDate)
        supportFragmentManager.beginTransaction().apply {
            // Using replace keeps a single content fragment, even if showDetailContent runs more than
            // once.
            replace(R.id.content_view, fragment)
            commit()
        }
        // trackClose runs only for launches from a notification, and again on each further call of
        // showDetailContent.
        if (fromNotification) presenter.trackClose()
    }

    override fun openArticle(articleCode: String, expubPackage: String) {
        startActivity(ArticleActivity.newIntent(this, articleCode, expubPackage))
    }

    companion object IntentFactory {

        private const val KEY_RELATIONSHIP = "KEY_RELATIONSHIP"
        private const val KEY_TARGET_DATE = "KEY_TARGET_DATE"
        private const val KEY_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION"

        /**
         * JvmStatic makes this callable from Java as DetailActivity.createIntent. The keys match
         * the lazy readers above, and relationship and date are read back with
         * getSerializableExtra.
         */
        @JvmStatic
        fun createIntent(context: Context, relationship: Relationship, targetDate: LocalDate, fromNotification: Boolean): Intent =
                Intent(context, DetailActivity::class.java).apply {
                    putExtra(KEY_RELATIONSHIP, relationship)
                    putExtra(KEY_TARGET_DATE, targetDate)
                    putExtra(KEY_FROM_NOTIFICATION, fromNotification)
                }
    }
}
