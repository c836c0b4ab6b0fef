package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import org.joda.time.LocalDate

interface SolsarelHomeView : DisposableHost {

    fun setPlaceholderVisible(visible: Boolean)

    /**
     * Overrides cannot restate this default. Each call that omits date evaluates LocalDate() afresh.
     */
    fun switchToRelation(date: LocalDate = org.joda.time.LocalDate())

    fun switchToFamily()

    fun switchToEssence()

}
