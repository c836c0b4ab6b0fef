/*
 * Adapts a Play BillingClient to BillingService by turning its callback-based and blocking calls
 * into RxJava Completables and Singles. The client is built once, with the given
 * PurchasesUpdatedListener and pending purchases enabled. The outcome of a launched purchase
 * therefore reaches that listener, not the Completable returned here. BillingManager calls connect
 * whenever isReady is false, before it issues any other request. Every response code other than 0
 * becomes a BillingException that carries the code.
 */
package jp.co.brimeren.lib_billing_android

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import org.json.JSONObject
import io.reactivex.Completable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import java.util.ArrayList

internal class BillingClientAdapter(context: Context, listener: PurchasesUpdatedListener) :
    BillingService {

    companion object {
        /**
         * ConnectionStateListener also uses this tag when it logs a disconnection.
         */
        internal val tag: String = BillingClientAdapter::class.java.simpleName
    }

    private val billingClient: BillingClient =
        BillingClient.newBuilder(context).apply { setListener(listener); enablePendingPurchases() }.build()

    override fun connect(): Completable {
        // Completable.create defers startConnection until subscription, so each subscription
        // starts a new connection attempt. ConnectionStateListener then completes or fails the
        // emitter.
        return Completable.create(CompletableOnSubscribe { emitter ->
            billingClient.startConnection(ConnectionStateListener(emitter))
        })
    }

    override fun launchBillingFlow(
        activity: Activity,
        sku: String,
        skuType: String,
        oldSkus: ArrayList<String>?
    ): Completable {
        // The flow is launched when this is subscribed, and the Completable completes as soon as
        // Play accepts the launch. The purchase result arrives later through the client's
        // listener.
        return Completable.fromAction(Action {

            val responseCode = billingClient.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder()
                    .apply {
                        // Builds SkuDetails from a JSON object that holds only the product id and
                        // the type, for example {"productId":"x","type":"subs"}. No earlier
                        // querySkuDetails result is needed.
                        setSkuDetails(SkuDetails(JSONObject().put("productId", sku).put("type", skuType).toString()))
                    }
                    .build()
            ).responseCode

            // 0 is the Play Billing OK code. Throwing inside fromAction reaches the subscriber as
            // onError.
            if (responseCode != 0) {
                throw BillingException(responseCode)
            }
        })
    }

    override fun queryPurchases(skuType: String): Single<List<Purchase>> {
        // The client's queryPurchases call here blocks until it returns, so it runs on whatever
        // thread subscribes, and the Single completes within that call.
        return Single.create(SingleOnSubscribe<List<Purchase>> { emitter ->
            val purchasesResult = billingClient.queryPurchases(skuType)

            if (purchasesResult.responseCode == 0) {
                emitter.onSuccess(purchasesResult.purchasesList!!)
            } else {
                emitter.onError(BillingException(purchasesResult.responseCode))
            }
        })
    }

    override fun querySkuDetails(skuType: String, skuList: List<String>): Single<List<SkuDetails>> {
        // The Single stays pending until Play answers. SkuDetailsResultListener then emits the
        // list or the error.
        return Single.create(SingleOnSubscribe<List<SkuDetails>> { emitter ->
            billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder()
                    .apply {
                        setSkusList(skuList)
                        setType(skuType)
                    }
                    .build(),
                SkuDetailsResultListener(emitter))
        })
    }

    override fun isReady(): Boolean {
        return billingClient.isReady
    }
}
