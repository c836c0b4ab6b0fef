/*
 * Shows a one-button push notification dialog and returns a ResultType to the caller. On creation
 * the activity gives itself to the presenter as its view and then registers the presenter for
 * lifecycle events. After that, the view methods expose the dialog as a Completable and end the
 * activity with a result code.
 */
package jp.co.brimeren.woman.topics.migration.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.migration.presenter.AboutNotificationPresenter
import app.migration.view.AboutNotificationView

class AboutNotificationActivity : BaseActivity(), AboutNotificationView {
    companion object {
        fun createIntent(context: Context): Intent {
            // The no-animation flag makes this screen appear without a transition.
            return Intent(context, AboutNotificationActivity::class.java)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }
        }
    }

    @Inject lateinit var presenter: AboutNotificationPresenter

    override fun inject(component: ActivityComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set before the presenter is registered, so it is already in place when
        // lifecycle events reach the presenter.
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    // Completes once the user dismisses the notification dialog
    override fun showPushNotificationDialog(): Completable {
        // The body runs once per subscription, so each subscriber gets its own new dialog.
        return Completable.create { emitter ->
            val dialog = AlertDialog.Builder(this@AboutNotificationActivity).apply {
                setTitle(R.string.settings_push)
                setMessage(R.string.push_notification_notify)
                // Passing a null listener leaves the default behaviour, so OK just dismisses the
                // dialog. That dismissal, like back or an outside tap, then completes the emitter.
                setPositiveButton(R.string.util_dialog_ok, null)
                setOnDismissListener {
                    emitter.onComplete()
                }
            }.show()
            // Disposing the subscription closes the dialog. The dismiss listener still fires, but
            // a disposed emitter ignores onComplete.
            emitter.setCancellable { dialog.dismiss() }
        }
    }

    override fun returnResult(result: ResultType) = finishWithResult(result)

    fun finishWithResult(result: ResultType) {
        setResultType(result)
        finish()
    }

    /**
     * The result code is the enum ordinal, so the first ResultType constant gives 0, the same
     * value as Activity.RESULT_CANCELED. Reordering ResultType changes the codes callers receive.
     */
    override fun setResultType(result: ResultType) = setResult(result.ordinal)
}
