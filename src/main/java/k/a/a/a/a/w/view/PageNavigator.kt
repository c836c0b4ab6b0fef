package k.a.a.a.a.w.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

/**
 * The page is a plain Int, so any check on its range belongs to the implementer.
 */
interface PageNavigator : DisposableHost {
    fun navigateTo(page: Int)
}
