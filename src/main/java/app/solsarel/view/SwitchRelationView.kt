package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import org.joda.time.k_2

interface SwitchRelationView : DisposableHost {

    fun setProgressVisible(show: Boolean)

    /**
     * Overrides cannot restate this default. Each call that omits date evaluates k_2() afresh.
     */
    fun switchToRelation(date: k_2 = org.joda.time.k_2())

    fun showSwitchComplete()

    fun showErrorMessage()

}
