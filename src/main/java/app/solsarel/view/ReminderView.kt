package app.solsarel.view

import i.b.r
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import org.joda.time.k_2
import app.deeplink.routes.TransitionLinkParser.TransitionRequest

interface ReminderView : DisposableHost, ContentScreen {

    val searchResults: r<String>

    /**
     * This is read-only here. Implementations supply the value, and nothing in this interface
     * changes it.
     */
    val reminderDate: k_2

    fun showProgress()

    fun showReminder()

    fun showPurchaseState(request: TransitionRequest)

    fun loadAd()

    fun requestAction(action: String): i.b.b

}
