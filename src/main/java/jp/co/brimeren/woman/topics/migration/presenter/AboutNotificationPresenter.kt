/*
 * Drives the push-notification migration screen: on create it subscribes to three push topics, and
 * on the first start it records the migration as installed, then shows the notification dialog and
 * returns a completed result to the view. The flow's disposable is handed to the view, and errors
 * are only logged.
 */
package jp.co.brimeren.woman.topics.migration.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.messaging.push.PushSubscriptionManager
import app.migration.data.InstalledMigrationRepository
import app.migration.view.AboutNotificationView
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.migration.model.Migration
import timber.log.Timber

class AboutNotificationPresenter(
    private val pushManager: PushSubscriptionManager,
    private val migrationManager: InstalledMigrationRepository
) : BasePresenter<AboutNotificationView>(), LifecycleObserver {

    /**
     * Set before subscribing, so a failed markInstalled is not retried on a later start.
     */
    private var markedDone = false

    /**
     * Runs on the first ON_START only; later returns to the screen do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun markAsDone() {
        if (markedDone) return
        markedDone = true
        // The dialog call runs when the chain is built, but the Completable it returns is
        // subscribed only after markInstalled completes, on the main thread.
        migrationManager.markInstalled(Migration.PUSH_NOTIFICATION)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(view.showPushNotificationDialog())
            .doOnComplete {
                // Reached only if both the install record and the dialog complete; an error skips
                // it and is logged.
                view.returnResult(ResultType.COMPLETED)
            }
            .subscribe({ }, {
                Timber.e(it)
            })
            .let { view.addDisposable(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun subscribe() {
        // Runs at ON_CREATE, before the ON_START migration flow.
        pushManager.subscribeDefault()
        pushManager.subscribeRanking()
        pushManager.subscribeSolsarel()
    }
}
