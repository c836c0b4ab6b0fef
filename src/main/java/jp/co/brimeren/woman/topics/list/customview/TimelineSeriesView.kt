/*
 * Shows a horizontal list of followed series and starts loading it as soon as the view is
 * constructed. Followed series are fetched for the stored user id, reordered and handed to the
 * adapter. That step then triggers the recommended step, which sets the header and may append
 * recommended items. Every request is registered through addDisposable into one
 * CompositeDisposable. Detaching clears those requests and sets a flag so the next attach reloads,
 * and callers can also tie reloads to a shared LiveData refresh signal.
 */
package jp.co.brimeren.woman.topics.list.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.tracking.AnalyticsSender
import app.api.ContentRepository
import app.profile.prefs.PreferenceStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.application.WomanApplication
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.follow.fragment.RefreshSignal
import jp.co.brimeren.woman.topics.list.adapter.TimelineSeriesAdapter
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity
import jp.co.brimeren.woman.topics.series.model.FollowingSeries
import timber.log.Timber

class TimelineSeriesView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    TimelineSeriesAdapter.OnSeriesClickListener,
    LifecycleOwner,
    DisposableHost {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val disposables = CompositeDisposable()
    /**
     * True between a detach and the next attach, so requests cancelled on detach are issued again.
     */
    private var reloadOnAttach = false

    @Inject
    lateinit var api: ContentRepository
    @Inject
    lateinit var adapter: TimelineSeriesAdapter
    @Inject
    lateinit var preferences: PreferenceStore
    @Inject
    lateinit var eventSender: AnalyticsSender

    init {
        val application = context.applicationContext as WomanApplication
        val component = application.applicationComponent
        // Injection must come first, because the adapter and repository below are lateinit and
        // would throw if read unset.
        component.viewComponent.inject(this)

        LayoutInflater.from(context).inflate(R.layout.view_timeline_series, this)
        findViewById<RecyclerView>(R.id.story_recycle).adapter = adapter
        findViewById<RecyclerView>(R.id.story_recycle).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setListener(this@TimelineSeriesView)
        // The view reports itself as STARTED from construction, and no other lifecycle state is
        // set here.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        // The first load runs during construction, before the view is attached.
        loadFollowingSeries()
        findViewById<Button>(R.id.show_all).setOnClickListener(ShowHomeOnClickListener(this))
    }

    /**
     * Each emission reloads the followed list while owner is active; calling this again registers
     * another observer, so reloads would repeat.
     */
    fun observeFollowChanges(owner: LifecycleOwner) {
        val observer = Observer<Boolean> {
            loadFollowingSeries()
        }
        RefreshSignal.liveData.observe(owner, observer)
    }

    private fun loadFollowingSeries() {
        val id = preferences.userId
        // A null or empty user id skips the request entirely, so the recommended step is never
        // reached either.
        if (!id.isNullOrEmpty()) {
            api.loadFollowingSeries(preferences.userId, 0, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(Consumer<FollowingSeries> {
                    // Example: items [A, B, C] where only B's latest article code is stored give
                    // less [A, C] and same [B], so the adapter receives [A, C, B].
                    var same = it.list.filter {
                        preferences.readArticleCodes.contains(it.latest_story_article_code)
                    }
                    val less = it.list.filter {
                        preferences.readArticleCodes.contains(it.latest_story_article_code).not()
                    }
                    // series whose latest story code is already stored are listed last
                    adapter.setItems(less + same)
                    // Runs only after setItems, because it reads the adapter's count and
                    // recommendation state.
                    loadRecommendedSeries()
                }, Consumer<Throwable> { Timber.e(it) })
        }
    }

    private fun loadRecommendedSeries() {
        // The header is chosen from adapter state before any recommended items are appended.
        if (adapter.isNoneRecommended()) {
            findViewById<Button>(R.id.show_all).visibility = INVISIBLE
            findViewById<TextView>(R.id.follow_title).text = "おすすめの連載"
        } else {
            findViewById<Button>(R.id.show_all).visibility = VISIBLE
            findViewById<TextView>(R.id.follow_title).text = "お気に入りの連載"
        }
        // Example: 11 followed items means no recommendation request; with 10 or fewer, one is
        // made with arguments 0 and 10.
        if (adapter.itemCount > 10) return
        api.loadRecommendedSeries(preferences.userId, 0, 10)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::addDisposable)
            .subscribe(Consumer<FollowingSeries> {
                // The response and every item are flagged, so appended entries carry the marker
                // into the adapter.
                it.isRecommend = true
                it.list.forEach {
                    it.isRecommend = true
                }
                adapter.addNewItems(it.list)
            }, Consumer<Throwable> { Timber.e(it) })
    }

    override fun onItemClick(item: FollowingSeries.FollowingSeriesListItem) {
        val intent = SeriesActivity.createIntent(context, item.series_id)
        context.startActivity(intent)
        eventSender.sendEvent(Event.TOP_FOLLOW_LIST_ARTICLE_TAP, null)
    }

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    /**
     * Receives each subscription through doOnSubscribe; a null disposable is ignored.
     */
    override fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (reloadOnAttach) {
            reloadOnAttach = false
            loadFollowingSeries()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the pending requests but keeps the container usable, so requests made
        // after reattaching are still tracked.
        disposables.clear()
        reloadOnAttach = true
    }
}
