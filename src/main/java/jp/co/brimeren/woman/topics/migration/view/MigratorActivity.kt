/*
 * Runs migration steps one at a time for the presenter. Each install either starts the activity
 * the migration supplies or, when there is none, signals right away. It then returns a Completable
 * tied to the next signal on advanceSubject. Signals come from install itself and from
 * onActivityResult for REQUEST_CODE, and the single subject is shared by every step.
 */
package jp.co.brimeren.woman.topics.migration.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.migration.model.Migration
import jp.co.brimeren.woman.topics.migration.presenter.MigratorPresenter
import app.migration.view.MigrationInstallView

class MigratorActivity : BaseActivity(), MigrationInstallView {
    companion object {
        private const val REQUEST_CODE = 0

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MigratorActivity::class.java)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }
        }
    }

    @Inject lateinit var presenter: MigratorPresenter

    override fun inject(component: ActivityComponent) = component.inject(this)

    // Emits when the current migration step has finished
    private val advanceSubject = PublishSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    /**
     * Each call returns a fresh Completable that waits only for the next signal pushed to
     * advanceSubject.
     */
    override fun install(migration: Migration): Completable {
        val intent = migration.createIntent(this)
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE)
        } else {
            // A PublishSubject delivers a value only to observers that are subscribed at the
            // moment onNext runs.
            advanceSubject.onNext(Unit)
        }
        // firstOrError takes one signal and then unsubscribes. The subject itself is never
        // completed, so later install calls can keep using it.
        return advanceSubject.firstOrError().toCompletable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are ignored, so any outcome of the step, including a cancel,
        // advances to the next one.
        if (requestCode == REQUEST_CODE) {
            advanceSubject.onNext(Unit)
        }
    }
}
