package jp.co.brimeren.lib_billing_android

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

/**
 * 本ライブラリを使う際に、 Google Play Service へのデータの読み込みの際に呼び出しが入るサービス
 *
 * 自分のアプリで独自に Google Play Service と接続するサービスを定義したい場合に使えるインターフェース
 */
interface BillingService {

    /**
     * Google Play Serviceと接続をして使用可能な状態にする
     */
    fun connect(): Completable

    /**
     * Google Play Serviceと接続され、使用可能状態になってるかを判断する
     */
    fun isReady(): Boolean

    /**
     * Google Play Serviceに SKUに対する購入をリクエストする
     *
     * @param activity Billing Flow を開始させるActivity
     * @param sku 購入する SKU
     * @param oldSkus アップグレードとして登録する場合には、このパラメータで書き換え対象のsubsのskuのリストを渡す
     */
    fun launchBillingFlow(
        activity: Activity,
        sku: String,
        skuType: String,
        oldSkus: ArrayList<String>? = null
    ): Completable

    /**
     * Google Play Serviceから指定した種類のPurchaseを取得する
     *
     * @param skuType the query param for getting purchase type
     */
    fun queryPurchases(skuType: String): Single<List<Purchase>>

    /**
     * Google Play Service から [skuList]で指定したそれぞれの種類(skuType)のSkuDetailsを取得する
     */
    fun querySkuDetails(skuType: String, skuList: List<String>): Single<List<SkuDetails>>
}
