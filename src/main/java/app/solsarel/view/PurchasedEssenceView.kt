/*
 * Screen contract with a single command, showEssence, besides DisposableHost.
 */
package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface PurchasedEssenceView : DisposableHost {

    fun showEssence()

}
