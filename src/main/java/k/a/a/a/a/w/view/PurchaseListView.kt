package k.a.a.a.a.w.view

import i.b.r
import i.b.x

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.screen.ErrorCallback
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback
import jp.co.brimeren.woman.topics.application.screen.StateCallback
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.purchase.model.Purchase

interface PurchaseListView : DisposableHost, ProgressCallback, StateCallback<LoadState>, ErrorCallback {
    /**
     * The elements may be null, and showPurchases accepts nulls too.
     */
    val purchases: r<Purchase?>?

    fun showPurchases(purchases: Collection<Purchase?>?)

    val isEssenceAvailable: Boolean

    fun refresh()

    /**
     * Unlike RelationshipView, this returns a non-null x of a non-null ResultType.
     */
    fun purchaseEssence(purchase: SolsarelEssencePurchase): x<ResultType>

    fun showPurchase(purchase: SolsarelEssencePurchase)
}
