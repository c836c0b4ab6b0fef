/*
 * Hosts a series screen whose header views are bound here, while the article list is a
 * SeriesFragment placed into content_view. The injected SeriesCodePresenter gets this activity as
 * its store in onCreate and is started on every onResume. It reads the series id through
 * getSeriesId and requests the fragment through showSeries. The id arrives as an intent extra
 * written by createIntent.
 */
package jp.co.brimeren.woman.topics.series.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.series.contract.SeriesCodeStore
import app.series.presenter.SeriesCodePresenter
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.series.fragment.SeriesFragment

class SeriesActivity : BaseActivity(), SeriesCodeStore {

    @BindView(R.id.thumbnail_image)
    lateinit var thumbnailImage: ImageView
    @BindView(R.id.desc_text)
    lateinit var descText: TextView
    @BindView(R.id.title_text)
    lateinit var titleText: TextView
    @BindView(R.id.author_text)
    lateinit var authorText: TextView
    @BindView(R.id.follow_button)
    lateinit var followButton: Button

    /**
     * Read once, on first use. It falls back to an empty string when there is no intent or no
     * SERIES_ID extra.
     */
    private val seriesIdProvider by lazy { intent?.getStringExtra(ExtraKey.SERIES_ID.name) ?: "" }

    /**
     * Never assigned in this file, so it must be set before onCreate reaches setView. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activityPresenter: SeriesCodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series)
        // Must follow setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this)
        setupToolbar()
        activityPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        activityPresenter.start()
    }

    override fun showSeries(seriesId: String) {
        // Returns early when content_view already holds a fragment. This keeps a fragment restored
        // after recreation, or one added by an earlier call, instead of replacing it.
        if (supportFragmentManager.findFragmentById(R.id.content_view) != null) {
            return
        }

        val fragment = SeriesFragment.FragmentFactory.newInstance(seriesId)
        supportFragmentManager.beginTransaction()
                .replace(R.id.content_view, fragment)
                .commit()
    }

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getSeriesId(): String = this.seriesIdProvider

    override fun setupToolbar() {
        super.setupToolbar()
        // Hides the toolbar title; SeriesFragment.setTitle turns it back on once a title is known.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    companion object IntentFactory {

        enum class ExtraKey {
            SERIES_ID
        }

        /**
         * Stores the id under the enum constant's name, the same key that seriesIdProvider reads.
         */
        fun createIntent(context: Context, seriesId: String): Intent =
                Intent(context, SeriesActivity::class.java).apply {
                    putExtra(ExtraKey.SERIES_ID.name, seriesId)
                }
    }
}
