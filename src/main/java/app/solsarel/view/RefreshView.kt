/*
 * Declares a screen that callers can ask to refresh.
 */
package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface RefreshView : DisposableHost {

    fun refresh()
}
