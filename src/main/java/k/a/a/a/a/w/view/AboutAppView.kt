package k.a.a.a.a.w.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

/**
 * The year is a plain Int, so any check on its range belongs to the implementer.
 */
interface AboutAppView : DisposableHost {
    fun showCopyrightYear(year: Int)
}
