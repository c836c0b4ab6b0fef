/*
 * Defines what a profile review presenter uses from its screen. It reads the requirements and
 * source screen name, takes profiles and the complete button and progress states, and hears
 * relationship taps as an Observable and complete and close as Completables.
 */
package k.a.a.a.a.w.view

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import k.a.a.a.a.w.model.ProfileRequirement

interface ProfileReviewView : DisposableHost {
    val requirements: Array<ProfileRequirement>

    fun setCompleteEnabled(enabled: Boolean)

    fun setProgressImageVisible(visible: Boolean)

    fun showProfiles(profiles: List<Profile>)

    val relationships: Observable<Relationship>

    val sourceScreenName: String

    /**
     * The Single gives the dialog's ResultType once the dialog produces one.
     */
    fun openProfileDialog(relationship: Relationship): Single<ResultType>

    fun observeComplete(): Completable

    fun observeClose(): Completable

    fun returnResult(result: ResultType)

    fun setResultType(result: ResultType)
}
