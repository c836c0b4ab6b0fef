/*
 * On create, takes the migrations not yet installed, keeps those flagged to run on startup, and
 * installs each through the view on the main thread, then finishes the view once all complete; an
 * error is logged and finish is skipped.
 */
package jp.co.brimeren.woman.topics.migration.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.migration.data.InstalledMigrationRepository
import app.migration.view.MigrationInstallView
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import timber.log.Timber

class MigratorPresenter(
    private val migrationManager: InstalledMigrationRepository
) : BasePresenter<MigrationInstallView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // concatMapCompletable waits for each install to complete before starting the next; with
        // PUSH_NOTIFICATION and TIMELINE pending, only PUSH_NOTIFICATION reaches install.
        migrationManager.observeNotInstalled()
            .filter { it.doOnStartUp }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMapCompletable(view::install)
            .subscribe(view::finish, { Timber.e(it) })
            .let { view.addDisposable(it) }
    }
}
