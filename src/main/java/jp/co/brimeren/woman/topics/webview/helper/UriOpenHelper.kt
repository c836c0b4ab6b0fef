/*
 * Turns link text into an action. A link whose scheme is event is decoded by host and query into
 * one of the six event parameter types and passed to the registered EventHandler. Any other link,
 * or any link before a handler is registered, is opened with a VIEW intent.
 */
package jp.co.brimeren.woman.topics.webview.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.share.model.ShareMedia
import jp.co.brimeren.woman.topics.webview.event.ClickEvent
import jp.co.brimeren.woman.topics.webview.event.ProfileEvent
import jp.co.brimeren.woman.topics.webview.event.ShareRequestEvent
import jp.co.brimeren.woman.topics.webview.event.ToastEvent
import jp.co.brimeren.woman.topics.webview.event.TypeChangedEvent
import jp.co.brimeren.woman.topics.webview.event.ViewStateEvent
import jp.co.brimeren.woman.topics.webview.handler.EventHandler

/**
 * Opens the URIs a page's links lead to: "event://NAME?..." is handed to the registered handler as
 * that event, anything else goes to a browser.
 */
class UriOpenHelper(private val context: Context) {
    /**
     * Only one handler is held; a later register() replaces the earlier one.
     */
    private var handler: EventHandler? = null

    fun register(handler: EventHandler) {
        this.handler = handler
    }

    fun open(uri: String) {
        val u = Uri.parse(uri)
        val h = handler
        if (u.scheme != EVENT_SCHEME || h == null) {
            try {
                // NEW_TASK lets a Context that is not an Activity start the viewer.
                context.startActivity(Intent(Intent.ACTION_VIEW, u).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles the link's scheme; the page stays as it is.
            }
            return
        }
        // A missing query parameter reads as an empty string. Text and state may then arrive
        // empty, while enum and number fields fail to match.
        val p = { key: String -> u.getQueryParameter(key).orEmpty() }
        when (u.host) {
            "profile" -> h.handleEvent(ProfileEvent.ProfileParameters(
                    Relationship.values().firstOrNull { it.name == p("type").uppercase() } ?: return))
            "toast" -> h.handleEvent(ToastEvent.ToastParameters(p("text")))
            "share" -> h.handleEvent(ShareRequestEvent.ShareRequestParameters(
                    ShareMedia.values().firstOrNull { it.toString() == p("media") } ?: return, p("index").toIntOrNull() ?: return))
            "type" -> h.handleEvent(TypeChangedEvent.TypeChangedParameters(Type.values().firstOrNull { it.toString() == p("type") } ?: return))
            "viewstate" -> h.handleEvent(ViewStateEvent.ViewStateParameters(p("state")))
            else -> h.handleEvent(ClickEvent.ClickParameters(uri))
        }
    }

    companion object {
        private const val EVENT_SCHEME = "event"
    }
}
