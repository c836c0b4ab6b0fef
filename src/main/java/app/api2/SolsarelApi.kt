package app.api2

import i.b.m_2
import i.b.x
import io.reactivex.Completable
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
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.z.n_2
import retrofit2.z.o_2

interface SolsarelApi {

    @GET("solsarel/relation")
    fun fetchRelation(@QueryMap params: Map<String, String>): x<Relation>

    @FormUrlEncoded
    @o_2("solsarel/essence")
    fun requestEssence(@FieldMap params: Map<String, String>): x<Essence>

    @GET("solsarel/family")
    fun fetchFamily(@QueryMap params: Map<String, String>): x<Family>

    @FormUrlEncoded
    @o_2("payment/solsarel/essence/android")
    fun createEssence(
        @Field("uuid") uuid: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("person[type]") personType: String,
        @Field("person[gender]") personGender: String,
        @Field("person[birthday]") personBirthday: String
    ): Completable

    @FormUrlEncoded
    @n_2("payment/solsarel/essence/android")
    fun updateEssence(
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("person[type]") personType: String,
        @Field("person[gender]") personGender: String,
        @Field("person[birthday]") personBirthday: String
    ): Completable

    @GET("solsarel/detail")
    fun fetchDetail(@QueryMap params: Map<String, String>): x<Detail>

    @GET("solsarel/summary")
    fun fetchSummary(@QueryMap params: Map<String, String>): x<Summary>

    @GET("payment/solsarel/essence/product_id/android")
    fun fetchProductOrder(@Query("uuid") uuid: String,
                          @Query("type") type: String)
            : m_2<Order>

    @GET("solsarel/purchase/essence/history/android")
    fun fetchEssenceHistory(@QueryMap params: Map<String, String>): x<Essence>

    @GET("solsarel/purchase/sample")
    fun fetchPurchaseSample(@QueryMap params: Map<String, String>): x<PurchaseSample>
}
