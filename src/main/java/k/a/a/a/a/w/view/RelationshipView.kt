package k.a.a.a.a.w.view

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import k.a.a.a.a.w.model.ProfileRequirement

interface RelationshipView : DisposableHost {
    val requirements: Array<ProfileRequirement>

    fun setSelectable(selectable: Boolean)

    fun setEditable(editable: Boolean)

    fun showProfiles(profiles: List<Profile>)

    val relationships: Observable<Relationship>

    val relationshipName: String

    fun createRelationship(relationship: Relationship): Single<ResultType>

    fun deleteRelationship(): Completable

    fun saveChanges(): Completable

    fun returnResult(result: ResultType)

    fun setResultType(result: ResultType)
}
