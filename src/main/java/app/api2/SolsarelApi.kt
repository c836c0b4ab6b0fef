/*
 * Declares Retrofit endpoints for solsarel data and essence purchases, each returning an RxJava
 * type that runs the request when subscribed. Most reads take a caller-built map whose entries
 * become query parameters, or form fields for requestEssence, so the key names are chosen by
 * callers. Purchase calls send receipt and signature as form fields, with person data under
 * bracketed keys.
 */
package app.api2

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.brimeren.woman.topics.solsarel.model.Detail
import jp.co.brimeren.woman.topics.solsarel.model.Essence
import jp.co.brimeren.woman.topics.solsarel.model.Family
import jp.co.brimeren.woman.topics.solsarel.model.PurchaseSample
import jp.co.brimeren.woman.topics.solsarel.model.Relation
import jp.co.brimeren.woman.topics.solsarel.model.Summary
import jp.co.brimeren.woman.topics.purchase.model.Order
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SolsarelApi {

    @GET("solsarel/relation")
    fun fetchRelation(@QueryMap params: Map<String, String>): Single<Relation>

    @FormUrlEncoded
    @POST("solsarel/essence")
    fun requestEssence(@FieldMap params: Map<String, String>): Single<Essence>

    @GET("solsarel/family")
    fun fetchFamily(@QueryMap params: Map<String, String>): Single<Family>

    /**
     * Creates the paid essence; unlike updateEssence it also sends the uuid, and it succeeds or
     * fails without a response body.
     */
    @FormUrlEncoded
    @POST("payment/solsarel/essence/android")
    fun createEssence(
        @Field("uuid") uuid: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("person[type]") personType: String,
        @Field("person[gender]") personGender: String,
        @Field("person[birthday]") personBirthday: String
    ): Completable

    /**
     * Sends the same person fields by PATCH, with no uuid field.
     */
    @FormUrlEncoded
    @PATCH("payment/solsarel/essence/android")
    fun updateEssence(
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("person[type]") personType: String,
        @Field("person[gender]") personGender: String,
        @Field("person[birthday]") personBirthday: String
    ): Completable

    @GET("solsarel/detail")
    fun fetchDetail(@QueryMap params: Map<String, String>): Single<Detail>

    @GET("solsarel/summary")
    fun fetchSummary(@QueryMap params: Map<String, String>): Single<Summary>

    /**
     * Maybe, so the call can complete without an Order instead of emitting one.
     */
    @GET("payment/solsarel/essence/product_id/android")
    fun fetchProductOrder(@Query("uuid") uuid: String,
                          @Query("type") type: String)
            : Maybe<Order>

    /**
     * Returns the same Essence model as requestEssence, fetched by GET from the purchase history
     * path.
     */
    @GET("solsarel/purchase/essence/history/android")
    fun fetchEssenceHistory(@QueryMap params: Map<String, String>): Single<Essence>

    @GET("solsarel/purchase/sample")
    fun fetchPurchaseSample(@QueryMap params: Map<String, String>): Single<PurchaseSample>
}
