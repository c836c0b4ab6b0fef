/*
 * Shows a sample screen for one Relationship and puts content into it when the presenter asks.
 * createIntent stores the relationship as a serializable extra. onCreate inflates the container,
 * binds views and sets up the toolbar. It then wires the presenter as both the view's owner and a
 * lifecycle observer. showSampleContent passes the same relationship on to
 * EssenceSampleContentFragment.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import app.solsarel.view.EssenceSampleView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSamplePresenter
import jp.co.brimeren.woman.topics.profile.model.Relationship

class EssenceSampleActivity : BaseActivity(), EssenceSampleView {
    @Inject lateinit var presenter: EssenceSamplePresenter

    /**
     * Read lazily from the launch intent. A missing intent, a missing extra, or an extra of
     * another type all fall back to SELF.
     */
    private val relationship: Relationship by lazy { intent?.getSerializableExtra(KEY_RELATIONSHIP) as? Relationship ?: Relationship.SELF }

    companion object Launcher {
        private const val KEY_RELATIONSHIP = "KEY_RELATIONSHIP"

        fun createIntent(context: Context, relationship: Relationship): Intent {
            val intent = Intent(context, EssenceSampleActivity::class.java)
            intent.putExtra(KEY_RELATIONSHIP, relationship)
            return intent
        }
    }

    override fun showSampleContent() {
        // Put the sample content fragment into the container
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content_view, EssenceSampleContentFragment.newInstance(relationship))
        // commit() schedules the replacement rather than running it at once, and it throws if
        // called after the activity state has been saved.
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.solsarel_container)
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this)

        setupToolbar()

        presenter.setView(this)
        // The view is set before the observer is added, so any lifecycle callback the presenter
        // receives comes after it has a view.
        addLifecycleObserver(presenter)
    }

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The toolbar stays visible but shows no title text.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }
}
