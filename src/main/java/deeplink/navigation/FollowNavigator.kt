/*
 * Validates a follow link with its parser and then toggles a shared boolean signal instead of
 * opening a screen. Links that fail to parse are logged and ignored.
 */
package deeplink.navigation

import android.app.Activity
import app.deeplink.routes.FollowLinkParser
import jp.co.brimeren.woman.topics.follow.fragment.RefreshSignal
import timber.log.Timber

class FollowNavigator(private val mParser: FollowLinkParser) {

    fun openFollow(activity: Activity, uriString: String) {
        val parameters = mParser.parseRequest(uriString)
        if (parameters == null) {
            Timber.w("failed to open article with uri: %s", uriString)
            return
        }
        val instance = RefreshSignal
        // A null current value counts as true, so the first toggle stores false, then true and so
        // on. Observers react to each change; LiveData's value setter must run on the main thread.
        instance.liveData.value = !(instance.liveData.value ?: true)
    }

}
