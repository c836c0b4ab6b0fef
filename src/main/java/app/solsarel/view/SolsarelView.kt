/*
 * Exposes three ResultType streams, for timeline, prefecture and profile results, and calls that
 * open the matching setup or profile review screens.
 */
package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import k.a.a.a.a.w.model.ProfileRequirement

interface SolsarelView : DisposableHost {

    /**
     * Each result kind has its own Observable, so a subscriber watches one flow without filtering.
     */
    val timelineResults: Observable<ResultType>

    val prefectureResults: Observable<ResultType>

    val profileResults: Observable<ResultType>

    fun openPrefectureSetup()

    fun openTimelineSetup()

    fun openProfileReview(requirements: List<ProfileRequirement>, option: SolsarelOptionSetUp)

}
