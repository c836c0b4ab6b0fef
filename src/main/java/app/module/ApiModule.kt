/*
 * Builds the networking stack from the bottom up: a logging interceptor, an OkHttpClient chaining
 * four interceptors, a Gson with the payment history deserializer, then a Retrofit joining client
 * and Gson, from which the three API interfaces are created. Each method builds a new object on
 * every call, so whether instances are shared is left to the factories that call them.
 */
package app.module

import app.api2.PaymentApi
import app.api2.SolsarelApi
import app.api2.TopicsApi
import app.billing.genre.PaymentHistoryItemDeserializer
import app.module.interceptor.ApiParamsInterceptor
import app.module.interceptor.ConnectivityInterceptor
import app.module.interceptor.MaintenanceInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * The API clients. The servers' base URL is the system property "api.base_url" when set.
 */
class ApiModule {

    /**
     * Level BODY logs the headers and full bodies of every request and response as Timber debug
     * messages; what is actually written depends on the Timber trees planted.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { Timber.d(it) })
                    .setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * OkHttp runs these interceptors in the order added: connectivity first, then the params
     * interceptor, so the os=android query parameter it adds is already on the request the
     * maintenance and logging interceptors see.
     */
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                            connectivityInterceptor: ConnectivityInterceptor,
                            apiParamsInterceptor: ApiParamsInterceptor,
                            maintenanceInterceptor: MaintenanceInterceptor): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(connectivityInterceptor)
                    .addInterceptor(apiParamsInterceptor)
                    .addInterceptor(maintenanceInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .build()

    /**
     * Only PaymentHistory.Item gets the custom deserializer; every other type is mapped by Gson's
     * default reflection.
     */
    fun provideGson(paymentHistoryItemDeserializer: PaymentHistoryItemDeserializer): Gson =
            GsonBuilder()
                    .registerTypeAdapter(PaymentHistory.Item::class.java, paymentHistoryItemDeserializer)
                    .create()

    /**
     * Without the system property the BASE_URL constant is used; Retrofit rejects a base URL whose
     * path does not end in "/", so build() throws for such a property value. The call adapter
     * subscribes each call on the io scheduler, so callers that touch views must switch threads,
     * as RankingArticleListPresenter does with observeOn.
     */
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
            Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base_url", BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()

    /**
     * Retrofit.create returns a proxy that builds requests from the interface's annotations; the
     * Solsarel and Payment APIs below are created the same way from the same configuration.
     */
    fun provideTopicsApi(retrofit: Retrofit): TopicsApi = retrofit.create(TopicsApi::class.java)

    fun provideSolsarelApi(retrofit: Retrofit): SolsarelApi = retrofit.create(SolsarelApi::class.java)

    fun providePaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)

    companion object {
        // The fallback base URL, ending in "/" as Retrofit requires.
        const val BASE_URL = "https://api.topics-app.example/"
    }
}
