/*
 * A disposable-hosting screen that can show and hide progress.
 */
package app.topics.contentview

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface ContentView : DisposableHost {

    fun showProgress()

    fun hideProgress()
}
