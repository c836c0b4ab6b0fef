package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface BaseView : DisposableHost {

    fun showEssence()

}
