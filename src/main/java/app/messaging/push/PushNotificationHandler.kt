/*
 * Turns push payloads into navigation: handleIntent reads an Intent's extras and starts the
 * matching screen, while showNotification reads a RemoteMessage's data map, wraps the same kind of
 * target intent in a PendingIntent and posts a notification. Both first require the "pushtype" and
 * "type" keys, then branch on pushtype: "expub" opens an article, "solsarel" opens the detail
 * screen for today only when the stored setup flag is set, and any other value goes to the home
 * screen. The relation case also sends an analytics event through the injected Tracker.
 * hasPushExtras runs the same key check without acting on it.
 */
package app.messaging.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.profile.prefs.PreferenceStore
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity
import jp.co.brimeren.woman.topics.home.activity.HomeActivity
import jp.co.brimeren.woman.topics.solsarel.view.DetailActivity
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.push.model.NotificationData
import org.joda.time.LocalDate

class PushNotificationHandler(private val preferences: PreferenceStore, private val tracker: Tracker) {

    fun hasPushExtras(intent: Intent): Boolean {
        val extras = intent.extras ?: return false
        // True only when extras exist and hold every key in PUSH_TYPE_KEYS; for example, extras
        // with "pushtype" but no "type" give false.
        return PUSH_TYPE_KEYS.none { key -> !extras.containsKey(key) }
    }

    /**
     * Returns null when no activity is started (no intent, no extras or a missing key); otherwise
     * returns Unit once startActivity has been called with the chosen intent.
     */
    fun handleIntent(context: Context, intent: Intent?): Unit? {
        val extras = intent?.extras ?: return null
        if (PUSH_TYPE_KEYS.any { key -> !extras.containsKey(key) }) {
            return null
        }
        // A null or unrecognised pushtype falls through to the last branch, which opens
        // HomeActivity with no extra flags.
        val pushType = extras.getString("pushtype")
        val deepLink = when (pushType) {
            "expub" -> {
                // Bundle.getString gives null for an absent key, so either value may reach
                // ArticleActivity as null.
                val articleCode = extras.getString("article_code")
                val expubPackage = extras.getString("package")
                ArticleActivity.newIntentFromNotification(
                        context,
                        articleCode,
                        expubPackage,
                        true
                )
            }
            "solsarel" -> when {
                // Solsarel links need finished setup, otherwise they go home. Here "type" must equal
                // the value exactly.
                preferences.isSolsarelSetupComplete && extras.getString("type") == "detail" ->
                        DetailActivity.createIntent(
                                context,
                                Relationship.CHILD_1,
                                LocalDate.now(),
                                true
                        )
                // Leads to the same detail target as the branch above, but first builds and sends
                // an analytics event with a fixed category, action and label.
                preferences.isSolsarelSetupComplete && extras.getString("type") == "relation" -> {
                    val build = HitBuilders.EventBuilder().run {
                        setCategory("プッシュ通知")
                        setAction("タップ")
                        setLabel("おやこ診断-今日の関係性")
                        build()
                    }
                    tracker.send(build)
                    DetailActivity.createIntent(
                            context,
                            Relationship.CHILD_1,
                            LocalDate.now(),
                            true
                    )
                }
                else -> HomeActivity.createNotificationIntent(context, true)
            }
            else -> Intent(context, HomeActivity::class.java)
        }
        // If the chosen intent is null, nothing is started and null is returned.
        return deepLink?.let { context.startActivity(it) }
    }

    /**
     * Posts at most one notification per message; returns null when the message, a required key,
     * the target intent or the PendingIntent is missing.
     */
    fun showNotification(context: Context, message: RemoteMessage?): Unit? {
        val extras = message?.data ?: return null
        if (PUSH_TYPE_KEYS.any { key -> !extras.containsKey(key) }) {
            return null
        }
        // Values in the data map are strings, and a missing key reads as null.
        val pushType = extras["pushtype"]
        val notifyIntent = when (pushType) {
            "expub" -> {
                val articleCode = extras["article_code"]
                val expubPackage = extras["package"]
                ArticleActivity.newIntentFromNotification(
                        context,
                        articleCode,
                        expubPackage,
                        true
                )
            }
            "solsarel" -> when {
                // Unlike handleIntent, "type" only has to contain "detail", so a value such as
                // "detail_today" also matches here; a value containing both words takes this
                // branch because it is checked first.
                preferences.isSolsarelSetupComplete && extras["type"]?.contains("detail") == true ->
                        DetailActivity.createIntent(
                                context,
                                Relationship.CHILD_1,
                                LocalDate.now(),
                                true
                        )
                // Also a substring test: "relation_daily" matches, and the analytics event is sent
                // while the notification is being built.
                preferences.isSolsarelSetupComplete && extras["type"]?.contains("relation") == true -> {
                    val build = HitBuilders.EventBuilder().run {
                        setCategory("プッシュ通知")
                        setAction("タップ")
                        setLabel("おやこ診断-今日の関係性")
                        build()
                    }
                    tracker.send(build)
                    DetailActivity.createIntent(
                            context,
                            Relationship.CHILD_1,
                            LocalDate.now(),
                            true
                    )
                }
                else -> HomeActivity.createNotificationIntent(context, true)
            }
            else -> Intent(context, HomeActivity::class.java)
        } ?: return null

        // Request code is message.hashCode(), matching the notification id, so each notification
        // keeps its own PendingIntent and extras.
        val notifyPendingIntent = PendingIntent.getActivity(
                context,
                message.hashCode(),
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        ) ?: return null
        // Solsarel pushes use their own channel; every other type uses the default channel.
        val channelId: String?
        channelId = if (pushType == "solsarel") {
            context.getString(R.string.push_channel_id_solsarel)
        } else {
            context.getString(R.string.push_channel_id_default)
        }
        // A missing "notification" entry makes Gson return null, so pojo is null and the title and
        // body fall back below; malformed JSON makes Gson throw, and nothing here catches it.
        val jsonNotification = extras["notification"]
        val pojo = Gson().fromJson<NotificationData>(jsonNotification, NotificationData::class.java)

        return NotificationCompat.Builder(context, channelId).run {
            // With no parsed title, the app_name string resource is used.
            setContentTitle(pojo?.title ?: context.getString(com.socdm.d.adgeneration.R.string.app_name))
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            setSmallIcon(R.drawable.ic_notification)
            // The body may be null, which leaves the notification without text.
            setContentText(pojo?.body)
            // Combines the default sound, vibration and lights into one flag set.
            setDefaults(NOTIFICATION_FLAGS)
            // The notification is removed when the user taps it.
            setAutoCancel(true)
            setContentIntent(notifyPendingIntent)
            // Uses message.hashCode() as the id, the same as the request code; posting again with
            // an equal id replaces the earlier notification.
            build()?.let { notification ->
                NotificationManagerCompat.from(context).notify(message.hashCode(), notification)
            }
        }
    }

    companion object {
        /**
         * Every entry point requires both keys, but only "pushtype" picks the branch; "type" only
         * refines the solsarel case.
         */
        private val PUSH_TYPE_KEYS = arrayOf("pushtype", "type")
        /**
         * Bitwise OR merges the three default flags into one int for setDefaults.
         */
        private val NOTIFICATION_FLAGS = Notification.DEFAULT_SOUND or
                Notification.DEFAULT_VIBRATE or
                Notification.DEFAULT_LIGHTS
    }
}
