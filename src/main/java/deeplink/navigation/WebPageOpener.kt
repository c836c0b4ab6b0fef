package deeplink.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.tracking.AnalyticsTracker

/**
 * Opens web links from the screens in a browser and tracks each launch. Without a context nothing
 * opens.
 */
class WebPageOpener(private val tracker: AnalyticsTracker) {

    fun open(context: Context?, url: String) {
        context ?: return
        tracker.trackInternalBrowserLaunch()
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openUrl(context: Context?, url: String) = open(context, url)

    fun show(context: Context?, url: String) = open(context, url)

}
