/*
 * Builds query maps from profiles and device data, then calls the Solsarel API, subscribing each
 * request on a new thread. ProfileQueryMapBuilder turns profiles into indexed keys.
 * Request-specific entries such as target_date, genres, uuid, product_id or prefecture are added
 * after them. Most calls that need profiles return Single.error(NoProfileConfiguredException) when
 * none are usable. The two purchase registration methods instead throw before any request is
 * built.
 */
package app.api

import app.module.support.ProfileQueryMapBuilder
import app.api2.SolsarelApi
import app.profile.prefs.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import jp.co.brimeren.woman.topics.application.ApiConstants
import jp.co.brimeren.woman.topics.solsarel.model.Detail
import jp.co.brimeren.woman.topics.solsarel.model.Essence
import jp.co.brimeren.woman.topics.solsarel.model.Family
import jp.co.brimeren.woman.topics.solsarel.model.PurchaseSample
import jp.co.brimeren.woman.topics.solsarel.model.Relation
import jp.co.brimeren.woman.topics.solsarel.model.Summary
import jp.co.brimeren.woman.topics.profile.exception.NoProfileConfiguredException
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.Order
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import org.joda.time.LocalDate

class SolsarelRepository(private val service: SolsarelApi,
                      private val queryMapBuilder: ProfileQueryMapBuilder,
                      private val preferences: PreferenceStore,
                      private val profileStringFormatter: ProfileFormatter) {
    /**
     * The exception is thrown when registerPurchase itself is called, not on subscription, so
     * callers must catch it outside the Rx chain.
     */
    fun registerPurchase(purchase: SolsarelEssencePurchase): Completable =
            purchase.run {
                if (birthday == null || gender == null) {
                    throw NoProfileConfiguredException()
                }
                service.updateEssence(
                        originalJson,
                        signature,
                        type.toString(),
                        gender.toString(),
                        birthday.toString(ApiConstants.DATE_FORMAT_DEFAULT)
                ).subscribeOn(Schedulers.newThread())
            }

    @Throws(IOException::class)
    fun getDetail(self: Profile, target: Profile, targetDate: LocalDate, vararg genres: String): Single<Detail> {
        // A SELF target sends only self as property[0]. Any other target sends self as property[0]
        // and the target as property[1].
        val profiles = when (target.relationship.type) {
            Type.SELF -> listOf(self)
            else -> listOf(self, target)
        }
        // genres are joined with commas; for example, "a" and "b" become "a,b", and no genres
        // gives an empty value.
        val qs = queryMapBuilder.buildProfilesMap(profiles) +
                        mapOf("target_date" to targetDate.toString(ApiConstants.DATE_FORMAT_DEFAULT),
                                "genres" to genres.joinToString(","))

        return service.fetchDetail(qs)
                .subscribeOn(Schedulers.newThread())

    }

    /**
     * An empty list fails without a request. A non-null relationship adds its type and index,
     * while null omits both keys.
     */
    fun getEssence(profiles: List<Profile>, relationship: Relationship?): Single<Essence> =
            if (profiles.isEmpty()) {
                Single.error(NoProfileConfiguredException())
            } else {
                val qs = (queryMapBuilder.buildProfilesMap(profiles) +
                                mapOf("uuid" to preferences.getOrCreateDeviceUuid())) +
                                if (relationship != null) {
                                    mapOf("type" to relationship.type.toString(),
                                            "index" to relationship.index.toString())
                                } else {
                                    mapOf()
                                }

                service.requestEssence(qs)
                        .subscribeOn(Schedulers.newThread())
            }

    /**
     * There is no emptiness check here: with no profiles, only uuid and product_id are sent.
     */
    fun getEssenceFromHistory(sku: String, vararg profiles: Profile): Single<Essence> =
            service.fetchEssenceHistory((queryMapBuilder.buildProfilesMap(profiles.toList()) +
                    mapOf("uuid" to preferences.getOrCreateDeviceUuid(),
                            "product_id" to sku)))
                    .subscribeOn(Schedulers.newThread())

    /**
     * Returns a Maybe, so it may complete without emitting an Order.
     */
    fun getEssenceOrder(relationship: Relationship): Maybe<Order> =
            service.fetchProductOrder(
                    preferences.getOrCreateDeviceUuid(),
                    relationship.type.toString()
            ).subscribeOn(Schedulers.newThread())

    /**
     * Profiles are numbered in argument order.
     */
    fun getFamily(vararg profiles: Profile): Single<Family> =
            when {
                profiles.isEmpty() -> Single.error(NoProfileConfiguredException())
                else ->
                    service.fetchFamily((queryMapBuilder.buildProfilesMap(profiles.toList())))
                            .subscribeOn(Schedulers.newThread())
            }

    fun getPurchaseSample(targetRelationship: Relationship,
                          vararg profiles: Profile): Single<PurchaseSample> {
        // This uses identity (===), so only a profile holding the very same Relationship instance
        // is the target; an equal copy does not match.
        val target = profiles.firstOrNull { it.relationship === targetRelationship }
        val remain = profiles.filter { it.relationship !== targetRelationship }

        return when {
            // Needs both a target and at least one other profile. The target goes under
            // target[...] keys, and the others under property[0], property[1] and so on in their
            // filtered order.
            target != null && remain.isNotEmpty() -> {
                val profileQueryMap = queryMapBuilder.buildProfileMap(target, "target") +
                        queryMapBuilder.buildProfilesMap(remain)
                service.fetchPurchaseSample(profileQueryMap)
                        .subscribeOn(Schedulers.newThread())
            }
            else -> Single.error(NoProfileConfiguredException())
        }
    }

    @Throws(IOException::class)
    fun getRelation(targetDate: LocalDate,
                    profiles: Iterable<Profile>, vararg genres: String): Single<Relation> =
            when {
                // none() tests the Iterable directly, so an empty input fails before any map is
                // built.
                profiles.none() -> Single.error(NoProfileConfiguredException())
                else -> {
                    // The stored prefecture index is matched against Prefecture ordinals. No
                    // match, such as an out-of-range index, falls back to UNKNOWN before it is
                    // formatted as text.
                    val qs = (queryMapBuilder.buildProfilesMap(profiles.toList()) +
                            mapOf("prefecture" to
                                    profileStringFormatter
                                            .getPrefectureText(
                                                    preferences.prefectureIndex.let { index ->
                                                        Prefecture.values().find {
                                                            it.ordinal == index
                                                        }
                                                    } ?: Prefecture.UNKNOWN
                                            ),
                                    "target_date" to
                                            targetDate.toString(ApiConstants.DATE_FORMAT_DEFAULT),
                                    "genres" to genres.joinToString(",")))
                    service.fetchRelation(qs)
                            .subscribeOn(Schedulers.newThread())
                }
            }

    /**
     * Always sends self as property[0] and target as property[1], even when the target is self,
     * unlike getDetail.
     */
    fun getSummary(self: Profile, target: Profile): Single<Summary> =
            service.fetchSummary(queryMapBuilder.buildProfilesMap(listOf(self, target)))
                    .subscribeOn(Schedulers.newThread())

    /**
     * Same checks as registerPurchase, but it also sends the device UUID and calls createEssence
     * instead of updateEssence.
     */
    fun registerPurchaseWithUuid(purchase: SolsarelEssencePurchase): Completable =
            purchase.run {
                if (birthday == null || gender == null) {
                    throw NoProfileConfiguredException()
                }
                service.createEssence(
                        preferences.getOrCreateDeviceUuid(),
                        originalJson,
                        signature,
                        type.toString(),
                        gender.toString(),
                        birthday.toString(ApiConstants.DATE_FORMAT_DEFAULT)
                ).subscribeOn(Schedulers.newThread())
            }
}
