/*
 * Logs Firebase Analytics events, each with date and time fields plus fields taken from the stored
 * profiles. sendEvent blocks the calling thread on the self, partner and children queries. Each
 * profile value is written twice: into the event parameters and as a Firebase user property. The
 * caller's parameters are then merged with these common ones into a Bundle. setCurrentScreen only
 * reports a screen name for an activity.
 */
package app.analytics.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.profile.ProfileRepository
import app.util.DateWeekFormatter
import app.util.toAge
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import jp.co.brimeren.woman.topics.analytics.model.Screen
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider

class AnalyticsSender(private val context: Context) {

    fun sendEvent(event: Event, params: Map<Parameter.Companion.Key, Any>?) {
        val analytics = FirebaseAnalytics.getInstance(context)

        // One Date instance feeds the date, week and time fields, so all three describe the same
        // instant.
        val now = Date()
        val commonParams = mutableMapOf<String, Any>(
                "date" to SimpleDateFormat("yyyyMMdd").format(now),
                "week" to DateWeekFormatter.format(now),
                "time" to SimpleDateFormat("HHmm").format(now)
        )

        val profileRepository = ProfileRepository(DatabaseProvider(context))
        // The ?.let skips all self fields when getSelf yields null. The event is still sent with
        // only the date fields and the caller's params.
        profileRepository.getSelf().blockingGet()?.let {
            with(it) {
                commonParams["gender"] = it.gender.toString()
                commonParams["birthday"] = SimpleDateFormat("yyyyMMdd").format(birthday.toDate())
                commonParams["age"] = birthday.toDate().toAge()

                analytics.setUserProperty("gender", it.gender.toString())
                analytics.setUserProperty("birthday", SimpleDateFormat("yyyyMMdd").format(birthday.toDate()))
                analytics.setUserProperty("age", birthday.toDate().toAge().toString())

                commonParams["prefecture"] = prefecture.toString()
                analytics.setUserProperty("prefecture", prefecture.toString())
            }
        }
        profileRepository.getPartner().blockingGet()?.let {
            with(it) {
                commonParams["partner_age"] = birthday.toDate().toAge()
                analytics.setUserProperty("partner_age", birthday.toDate().toAge().toString())
            }
        }
        profileRepository.getChildren().blockingIterable()?.let {
            with(it) {
                commonParams["children_count"] = count()
                analytics.setUserProperty("children_count", count().toString())

                // Children are numbered from 1, so the first child gives child_1_gender and
                // child_1_age.
                forEachIndexed { i, el ->
                    commonParams["child_${i + 1}_gender"] = el.gender.toString()
                    commonParams["child_${i + 1}_age"] = el.birthday.toDate().toAge()

                    analytics.setUserProperty("child_${i + 1}_gender", el.gender.toString())
                    analytics.setUserProperty("child_${i + 1}_age", el.birthday.toDate().toAge().toString())
                }
            }
        }

        val eventParams = mutableMapOf<String, Any>()
        params?.forEach {
            eventParams[it.key.toString()] = it.value
        }
        // With map plus, right-hand entries win on duplicate keys. A caller key that prints as
        // "date" or "age" is therefore replaced by the common value.
        val params = (eventParams + commonParams)
        val bundle = Bundle()
        params.forEach {
            // Only String and Int values reach the bundle; a value of any other type is left out
            // without notice.
            when (it.value) {
                is String -> bundle.putString(it.key, it.value as String)
                is Int -> bundle.putInt(it.key, it.value as Int)
                else -> {
                    // nop
                }
            }
        }

        analytics.logEvent(event.toString(), bundle)
    }

    fun setCurrentScreen(screen: Screen, activity: Activity) {
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.setCurrentScreen(activity, screen.toString(), null)
    }
}
