/*
 * Presents the about-app screen by giving the view the current year when its lifecycle owner is
 * created.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import k.a.a.a.a.w.view.AboutAppView
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import org.joda.time.LocalDate

class AboutAppPresenter(
) : BasePresenter<AboutAppView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // The year follows the device clock and default time zone.
        mView.showCopyrightYear(LocalDate.now().year)
    }
}
