package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface BaseView : DisposableHost {

    /**
     * CloseableView declares the same showLoading(), so one class can implement both views.
     */
    fun showLoading()

}
