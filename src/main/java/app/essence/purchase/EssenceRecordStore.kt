/*
 * Writes an EssenceRecord built from a SKU, type, birthday and gender into the database's
 * essence-record relation as an upsert, and returns the stored record in a Single. The profile
 * variant reads the type, birthday and gender from a Profile and delegates to the
 * explicit-argument method.
 */
package app.essence.purchase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord
import org.joda.time.LocalDate

class EssenceRecordStore(ormaHolder: DatabaseProvider) {

    private val database = ormaHolder.database

    fun upsertEssenceRecord(
        sku: String,
        type: Type,
        birthday: LocalDate,
        gender: Gender
    ): Single<EssenceRecord> {
        // Nothing is written until the Single is subscribed, and subscribeOn runs the upsert on
        // the IO scheduler rather than on the caller's thread.
        return database.relationOfEssenceRecord()
            .upsertAsSingle(
                EssenceRecord(
                    sku,
                    type,
                    birthday,
                    gender
                )
            )
            .subscribeOn(Schedulers.io())
    }

    fun upsertFromProfile(sku: String, profile: Profile): Single<EssenceRecord> {
        return upsertEssenceRecord(sku, profile.relationship.type, profile.birthday, profile.gender)
    }
}
