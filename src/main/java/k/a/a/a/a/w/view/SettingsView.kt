/*
 * Lists what a settings presenter can ask of its screen: open other screens or a web page, share
 * the app, and set four push switches and the child buttons' count. It can also request a profile
 * through a dialog whose ResultType comes back as a Single.
 */
package k.a.a.a.a.w.view

import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.profile.model.Relationship

interface SettingsView : DisposableHost {
    fun showProfileDialog(relationship: Relationship): Single<ResultType>

    fun openTimelineSettings()

    fun openPurchases(isRestoreApplier: Boolean)

    fun openStore()

    fun openLicense()

    fun shareApp()

    fun openPrefectureSettings()

    fun openAboutApp()

    fun updateChildButtons(profileNumber: Int)

    fun setSeriesPushChecked(checked: Boolean)

    fun setSolsarelPushChecked(checked: Boolean)

    fun setRankingPushChecked(checked: Boolean)

    fun setDefaultPushChecked(checked: Boolean)

    fun openWebPage(url: String)
}
