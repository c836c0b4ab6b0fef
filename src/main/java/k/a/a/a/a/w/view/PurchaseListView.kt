/*
 * Contract for a purchase history screen: clicks arrive as an Observable of Purchase, the list is
 * shown through showPurchases, and progress, errors and state come through the inherited
 * callbacks, with LoadState as the state type.
 */
package k.a.a.a.a.w.view

import io.reactivex.Observable
import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.screen.ErrorCallback
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback
import jp.co.brimeren.woman.topics.application.screen.StateCallback
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.purchase.model.Purchase

interface PurchaseListView : DisposableHost, ProgressCallback, StateCallback<LoadState>, ErrorCallback {
    fun getPurchaseClicks(): Observable<Purchase>

    fun showPurchases(purchases: Collection<Purchase>)

    /**
     * Answers synchronously, unlike purchaseEssence, which delivers its result through a Single.
     */
    fun isEssenceAvailable(): Boolean

    fun refresh()

    /**
     * Unlike ProfileReviewView, this returns a non-null Single of a non-null ResultType.
     */
    fun purchaseEssence(purchase: SolsarelEssencePurchase): Single<ResultType>

    fun showPurchase(purchase: SolsarelEssencePurchase)
}
