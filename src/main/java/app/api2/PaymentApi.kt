package app.api2

import i.b.x
import io.reactivex.Completable
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.z.p_2

interface PaymentApi {

    @GET("payment/history/android")
    fun fetchPaymentHistory(@Query("uuid") uuid: String): x<PaymentHistory>

    @FormUrlEncoded
    @p_2("payment/restore/android")
    fun restorePayment(
        @Field("uuid") uuid: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String
    ): Completable
}
