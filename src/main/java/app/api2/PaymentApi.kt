/*
 * Declares the Retrofit endpoints for payment records: a GET of the purchase history for a uuid,
 * and a form-encoded PUT that restores a purchase from its receipt and signature and completes
 * without a body.
 */
package app.api2

import io.reactivex.Completable
import io.reactivex.Single
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface PaymentApi {

    @GET("payment/history/android")
    fun fetchPaymentHistory(@Query("uuid") uuid: String): Single<PaymentHistory>

    @FormUrlEncoded
    @PUT("payment/restore/android")
    fun restorePayment(
        @Field("uuid") uuid: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String
    ): Completable
}
