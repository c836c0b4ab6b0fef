/*
 * Both public calls funnel into getDetail. For SELF, one profile is wrapped in a single-element
 * list; for CHILDREN, the list of profiles goes as is. getDetail then puts the type in the path
 * and the profiles in the query map.
 */
package jp.co.brimeren.woman.topics.api.magical

import app.module.support.ProfileQueryMapBuilder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.magical.model.Detail
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.profile.model.Profile
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Fetches the magical detail page of a type for the given profiles, sent as the app's API sends
 * profiles ("property[i][...]").
 */
class MagicalApiManager(retrofit: Retrofit, private val queryMapBuilder: ProfileQueryMapBuilder) {
    /**
     * Retrofit builds the MagicalApi implementation once, at construction.
     */
    private val service: MagicalApi = retrofit.create(MagicalApi::class.java)

    fun getMyDetail(profile: Profile): Single<Detail> = getDetail(Type.SELF, listOf(profile))

    fun getChildrenDetail(profiles: List<Profile>): Single<Detail> = getDetail(Type.CHILDREN, profiles)

    /**
     * subscribeOn(Schedulers.io()) runs the request on an IO thread once it is subscribed; the
     * thread that observes the result is left to the caller.
     */
    private fun getDetail(type: Type, profiles: List<Profile>): Single<Detail> =
            service.fetchDetail(type.toString(), queryMapBuilder.buildProfilesMap(profiles))
                    .subscribeOn(Schedulers.io())

    interface MagicalApi {
        @GET("magical/detail/{type}")
        fun fetchDetail(@Path("type") type: String, @QueryMap params: Map<String, String>): Single<Detail>
    }
}
