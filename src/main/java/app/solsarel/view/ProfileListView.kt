/*
 * Declares a profile list screen that shows profiles and a title, exposes its relationship, and
 * finishes after success or error.
 */
package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship

interface ProfileListView : DisposableHost, ProgressCallback {

    fun notifySuccessAndFinish()

    fun showProfiles(profiles: Collection<Profile>)

    /**
     * The error counterpart to notifySuccessAndFinish; both end the screen.
     */
    fun notifyErrorAndFinish(error: Throwable)

    val relationship: Relationship

    fun showTitle(title: String)

    fun finish()

}
