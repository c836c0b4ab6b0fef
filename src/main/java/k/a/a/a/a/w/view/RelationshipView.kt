package k.a.a.a.a.w.view

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import k.a.a.a.a.w.model.ProfileRequirement

interface RelationshipView : DisposableHost, ResultCallback<ResultType> {
    /**
     * Returns null when no requirements are supplied, so callers must check before iterating.
     */
    fun getRequirements(): Array<ProfileRequirement>?

    fun setSelectable(selectable: Boolean)

    fun setEditable(editable: Boolean)

    fun showProfiles(profiles: List<Profile>)

    /**
     * The stream may emit null elements.
     */
    val relationships: Observable<Relationship?>?

    fun getRelationshipName(): String?

    fun createRelationship(relationship: Relationship?): Single<ResultType?>?

    fun deleteRelationship(): Completable?

    fun saveChanges(): Completable?
}
