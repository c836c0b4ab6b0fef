/*
 * Lists the migrations, each with a startup flag and an intent factory; only PUSH_NOTIFICATION
 * keeps the default true flag and returns an intent, for AboutNotificationActivity.
 */
package jp.co.brimeren.woman.topics.migration.model

import android.content.Context
import android.content.Intent
import jp.co.brimeren.woman.topics.migration.view.AboutNotificationActivity

enum class Migration(
    val doOnStartUp: Boolean = true
) {
    TIMELINE(false) {
        // The Nothing? return type narrows the abstract Intent?, so this override can only return
        // null.
        override fun createIntent(context: Context): Nothing? {
            return null
        }
    },
    PUSH_NOTIFICATION {
        override fun createIntent(context: Context): Intent? {
            return AboutNotificationActivity.createIntent(context)
        }
    },
    SOLSAREL_WALKTHROUGH(false) {
        override fun createIntent(context: Context): Nothing? {
            return null
        }
    };

    abstract fun createIntent(context: Context): Intent?
}
