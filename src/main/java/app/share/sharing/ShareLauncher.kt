/*
 * Shares a message and a URL to a chosen media and logs one analytics event per call. share adds
 * hashtags to the body and the media name to the parameters, then hands off to a helper for that
 * media. Twitter, LINE and Facebook first check that their app is installed and show a toast if it
 * is not. Launch failures show a failure toast and are logged through Timber. Any other media goes
 * to the system chooser.
 */
package app.share.sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_TEXT
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import androidx.core.app.ShareCompat.IntentBuilder

import com.facebook.share.model.ShareLinkContent

import app.analytics.tracking.AnalyticsTracker
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.Parameter
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import jp.co.brimeren.woman.topics.share.model.ShareMedia.FACEBOOK
import jp.co.brimeren.woman.topics.share.model.ShareMedia.LINE
import jp.co.brimeren.woman.topics.share.model.ShareMedia.MAIL
import jp.co.brimeren.woman.topics.share.model.ShareMedia.TWITTER

class ShareLauncher constructor(private val analyticsManager: AnalyticsTracker) {

    /**
     * Checks if the app of a share media with a package name is installed, showing a toast if not.
     */
    private fun isMediaInstalled(context: Context, media: ShareMedia): Boolean {
        // A media with no package name has nothing to look up, so it counts as available.
        if (media.packageName == null) {
            return true
        }

        try {
            // The returned info is not used. Only whether the lookup throws NameNotFoundException
            // decides the result.
            context.packageManager.getApplicationInfo(media.packageName, PackageManager.GET_META_DATA)
        } catch (exception: PackageManager.NameNotFoundException) {
            val message = context.getString(R.string.not_installed_message, media.mediaName)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun shareOnFacebook(activity: Activity, message: String, url: String) {
        if (!isMediaInstalled(activity, FACEBOOK)) return
        // The message becomes the quote, and the URL becomes the linked content.
        val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(message)
                .build()
        com.facebook.share.widget.ShareDialog.show(activity, content)
    }

    private fun shareOnLine(activity: Activity, message: String, url: String) {
        if (!isMediaInstalled(activity, LINE)) return
        val text = String.format("%s %s", message, url)

        try {
            val intent = Intent().apply {
                action = ACTION_VIEW
                data = Uri.parse(String.format("line://msg/text/%s", text))
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            showShareFailure(activity, LINE)
            timber.log.Timber.e(e)
        }
    }

    /**
     * Mail skips the install check and relies on some app handling a mailto: SENDTO intent. The
     * joined text goes in EXTRA_TEXT.
     */
    private fun shareByMail(activity: Activity, message: String, url: String) {
        try {
            val intent = Intent(ACTION_SENDTO, Uri.parse("mailto:"))
            val text = String.format("%s %s", message, url)
            intent.putExtra(EXTRA_TEXT, text)
            activity.startActivity(intent)
        } catch (e: Exception) {
            showShareFailure(activity, MAIL)
            timber.log.Timber.e(e)
        }
    }

    private fun shareOnTwitter(activity: Activity, message: String, url: String) {
        if (!isMediaInstalled(activity, TWITTER)) return
        val text = String.format("%s %s", message, url)
        try {
            val intent = Intent().apply {
                action = ACTION_SEND
                // Setting the package sends the plain-text intent straight to the Twitter app
                // instead of through a chooser.
                `package` = TWITTER.packageName
                type = "text/plain"
                putExtra(EXTRA_TEXT, text)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            showShareFailure(activity, TWITTER)
            timber.log.Timber.e(e)
        }
    }

    private fun showShareFailure(context: Context, media: ShareMedia) {
        val message = context.getString(R.string.share_fail_message, media.mediaName)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the same "body uri" text and opens the system chooser. The event is then logged right
     * after the chooser is started, whether or not the user picks a target.
     */
    fun shareViaSystem(activity: Activity, body: String, uri: String, event: Event, parameters: Map<Parameter.Companion.Key, Any>) {
        val text = String.format("%s %s", body, uri)

        IntentBuilder.from(activity).apply {
            setText(text)
            setType("text/plain")
            startChooser()
        }

        analyticsManager.logEventWithParams(event, parameters)
    }

    fun share(activity: Activity, body: String, uri: String, media: ShareMedia, hashes: List<String>, event: Event, parameters: Map<Parameter.Companion.Key, Any>) {
        // Each hash gets a # prefix, and the hashes are joined by spaces after one space, so "Hi"
        // with ["a","b"] gives "Hi #a #b". An empty list leaves "Hi " with a trailing space.
        val newMessage = body + " " + hashes.joinToString(
                separator = " ",
                transform = { "#$it" }
        )

        // Every media is logged once, with media.toString() added under the SNS key.
        val loggedParameters = parameters + mapOf(Parameter.Companion.Key.SNS to media.toString())
        // Because loggedParameters is built with map addition, an SNS entry already in parameters
        // is replaced by media.toString().
        when (media) {
            TWITTER -> shareOnTwitter(activity, newMessage, uri)
            LINE -> shareOnLine(activity, newMessage, uri)
            FACEBOOK -> shareOnFacebook(activity, newMessage, uri)
            MAIL -> shareByMail(activity, newMessage, uri)
            // The system chooser logs inside shareViaSystem.
            else -> return shareViaSystem(activity, newMessage, uri, event, loggedParameters)
        }

        // This runs for every other media, including when a share returned early because the app
        // is missing.
        analyticsManager.logEventWithParams(event, loggedParameters)
    }
}
