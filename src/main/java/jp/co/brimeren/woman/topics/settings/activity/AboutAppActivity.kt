package jp.co.brimeren.woman.topics.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.settings.presenter.AboutAppPresenter
import app.analytics.tracking.AnalyticsTracker
import k.a.a.a.a.w.view.AboutAppView

/**
 * アプリについてScreen
 */
class AboutAppActivity : BaseActivity(), AboutAppView {

    @Inject
    lateinit var presenter: AboutAppPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun inject(component: ActivityComponent) {
        // Fills the lateinit presenter and analytics fields; reading either before this has run
        // throws UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.about_app)
        setupToolbar()

        // The view is handed over before the presenter is registered, so it is already in place
        // when lifecycle events reach the presenter.
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackMypageAboutAppScreen(this)
    }

    /**
     * 年表記を表示する
     */
    override fun showCopyrightYear(year: Int) {
        val textView = findViewById<TextView>(R.id.solsarelCopyright)
        // The year goes in as the format argument of the string resource, so the resource's
        // placeholder decides how it appears.
        textView.text = getString(R.string.about_app_solsarel_copyright, year)
    }


    /**
     * 表示するアクティビティを生成するクラス
     */
    companion object Launcher {

        @JvmStatic
        fun newIntent(context: Context): Intent =
                Intent(context, AboutAppActivity::class.java)
    }
}
