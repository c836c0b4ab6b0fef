package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import org.joda.time.LocalDate

interface SwitchRelationView : DisposableHost {

    fun setProgressVisible(show: Boolean)

    /**
     * Overrides cannot restate this default. Each call that omits date evaluates LocalDate() afresh.
     */
    fun switchToRelation(date: LocalDate = org.joda.time.LocalDate())

    fun showSwitchComplete()

    fun showErrorMessage()

}
