/*
 * Parses a series link and opens the series screen for its seriesId. Links that fail to parse are
 * logged and nothing starts.
 */
package deeplink.navigation

import android.app.Activity
import app.deeplink.routes.SeriesLinkParser
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity
import timber.log.Timber

class SeriesNavigator(private val parser: SeriesLinkParser) {

    fun openSeries(activity: Activity, uriString: String) {
        val parameters = parser.parseRequest(uriString)
        if (parameters == null) {
            Timber.w("failed to open series with uri: %s", uriString)
            return
        }
        // The activity serves as both the Intent's context and the launcher.
        activity.startActivity(SeriesActivity.createIntent(activity, parameters.seriesId))
    }

}
