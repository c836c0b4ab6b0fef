/*
 * Maps a link with an accepted host to one SettingsScreen by comparing the whole path against each
 * screen's segments, and wraps the hit in a SettingsRequest for onSettings.
 */
package app.deeplink.routes

import android.net.Uri
import app.solsarel.presenter.action.LinkHandler

class SettingsLinkParser : DeepLinkMatcher() {

    override fun parseRequest(uri: String): SettingsRequest? {
        return if (matchesHost(uri)) {
            val segments = Uri.parse(uri).pathSegments.toTypedArray()
            // contentEquals demands exact length and order, so setting/purchase or any extra
            // trailing segment matches no screen and yields null.
            SettingsScreen.values().find { segments.contentEquals(it.paths) }
                    ?.let { SettingsRequest(it) }
        } else null
    }

    enum class SettingsScreen(val paths: Array<String>) {
        SETTINGS_HOME(arrayOf("setting")),
        PURCHASE_HISTORY(arrayOf("setting", "purchase", "history")),
        PREFECTURE(arrayOf("setting", "prefecture"))
    }

    class SettingsRequest(val screen: SettingsScreen) : DeepLinkMatcher.DeepLinkRequest {
        override fun accept(listener: LinkHandler) {
            listener.onSettings(this)
        }
    }
}
