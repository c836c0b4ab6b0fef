/*
 * Reads, counts, saves and deletes profile rows in the app database, one row per relationship:
 * self, partner, or a child at a numbered index. Every method returns a lazy RxJava type scheduled
 * on the io scheduler, so nothing runs until it is subscribed to or, as in ProfileCache, blocked
 * on. Lookups of a single relationship end in firstElement, which gives an empty Maybe when no row
 * matches. Saves go through upsert, so they insert a row for a new relationship or overwrite the
 * existing one.
 */
package app.profile

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider
import jp.co.brimeren.woman.topics.clip.model.OrmaDatabase
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import org.joda.time.LocalDate

class ProfileRepository(ormaHolder: DatabaseProvider) {
    private val database: OrmaDatabase = ormaHolder.database

    fun getAll(): Observable<Profile> {
        return database.selectFromProfile()
            .executeAsObservable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Routes to the matching single-row query; for a child, the relationship's index picks the
     * row.
     */
    fun getByRelationship(relationship: Relationship): Maybe<Profile> {
        return when (relationship.type) {
            Type.SELF -> getSelf()
            Type.PARTNER -> getPartner()
            Type.CHILDREN -> getChildAt(relationship.index)
        }
    }

    /**
     * Relationship.fromChildIndex maps the index to the child relationship value stored in the
     * row, so only that one child matches.
     */
    fun getChildAt(index: Int): Maybe<Profile> {
        return database.selectFromProfile()
            .relationshipEq(Relationship.fromChildIndex(index))
            .executeAsObservable()
            .subscribeOn(Schedulers.io())
            .firstElement()
    }

    fun getChildren(): Observable<Profile> {
        return database.selectFromProfile()
            .relationshipIn(*Relationship.CHILDREN)
            .executeAsObservable()
            .subscribeOn(Schedulers.io())
    }

    fun getPartner(): Maybe<Profile> {
        return database.selectFromProfile()
            .relationshipEq(Relationship.PARTNER)
            .executeAsObservable()
            .subscribeOn(Schedulers.io())
            .firstElement()
    }

    fun getSelf(): Maybe<Profile> {
        return database.selectFromProfile()
            .relationshipEq(Relationship.SELF)
            .executeAsObservable()
            .subscribeOn(Schedulers.io())
            .firstElement()
    }

    fun hasChildren(): Single<Boolean> {
        return hasType(Type.CHILDREN)
    }

    fun hasSelf(): Single<Boolean> {
        return hasType(Type.SELF)
    }

    /**
     * Picks the relationships that belong to the type, counts the matching rows, and maps the
     * count to true when it is above zero. One self row gives true for SELF, and no child rows
     * give false for CHILDREN.
     */
    fun hasType(type: Type): Single<Boolean> {
        val relationships: Array<Relationship> = when (type) {
            Type.SELF -> arrayOf(Relationship.SELF)
            Type.PARTNER -> arrayOf(Relationship.PARTNER)
            Type.CHILDREN -> Relationship.CHILDREN
        }

        return database
            .selectFromProfile()
            .relationshipIn(*relationships)
            .countAsSingle()
            .map(PositiveCountPredicate)
            .subscribeOn(Schedulers.io())
    }

    fun deleteChildAt(index: Int): Completable {
        // toCompletable discards the delete result, so completion does not show whether a row
        // existed for the index.
        return database.deleteFromProfile()
            .relationshipEq(Relationship.fromChildIndex(index))
            .executeAsSingle()
            .toCompletable()
            .subscribeOn(Schedulers.io())
    }

    fun deletePartner(): Completable {
        return database.deleteFromProfile()
            .relationshipEq(Relationship.PARTNER)
            .executeAsSingle()
            .toCompletable()
            .subscribeOn(Schedulers.io())
    }

    fun deleteSelf(): Completable {
        return database.deleteFromProfile()
            .relationshipEq(Relationship.SELF)
            .executeAsSingle()
            .toCompletable()
            .subscribeOn(Schedulers.io())
    }

    fun saveChild(index: Int, name: String, birthday: LocalDate, gender: Gender): Single<Profile> {
        // Loads the existing child at the index and overwrites its birthday, gender and name, or
        // builds a new profile when none exists. Either one is then upserted, and the saved
        // profile is emitted as a Single.
        return getChildAt(index)
            .map(ProfileInitializer(birthday, gender, name))
            .defaultIfEmpty(Profile(
                relationship = Relationship.fromChildIndex(index),
                birthday = birthday,
                gender = gender,
                name = name))
            .flatMapSingle { database.relationOfProfile().upsertAsSingle(it) }
            .subscribeOn(Schedulers.io())
    }

    fun savePartner(birthday: LocalDate, gender: Gender): Single<Profile> {
        // Builds a profile without name or prefecture, so those fields take the Profile
        // constructor's defaults.
        return database
            .relationOfProfile()
            .upsertAsSingle(Profile(
                relationship = Relationship.PARTNER,
                birthday = birthday,
                gender = gender))
            .subscribeOn(Schedulers.io())
    }

    fun saveSelf(birthday: LocalDate, gender: Gender, prefecture: Prefecture): Single<Profile> {
        return database
            .relationOfProfile()
            .upsertAsSingle(Profile(
                relationship = Relationship.SELF,
                birthday = birthday,
                gender = gender,
                name = "",
                prefecture = prefecture))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Turns the count from countAsSingle into whether any matching row exists.
     */
    private object PositiveCountPredicate : Function<Int, Boolean> {
        override fun apply(it: Int): Boolean = it > 0
    }

    /**
     * Mutates the loaded profile and returns it, so the upserted object keeps the row's other
     * fields, such as prefecture, unchanged.
     */
    private class ProfileInitializer(
        private val birthday: LocalDate,
        private val gender: Gender,
        private val name: String
    ) : Function<Profile, Profile> {
        override fun apply(it: Profile): Profile {
            it.birthday = birthday
            it.gender = gender
            it.name = name
            return it
        }
    }
}
