package app.solsarel.view

import io.reactivex.Observable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelOptionSetUp
import k.a.a.a.a.w.model.ProfileRequirement

/**
 * All three result properties have type r<ResultType>, so the compiler cannot catch them being
 * swapped.
 */
interface SolsarelView : DisposableHost {

    val firstResults: Observable<ResultType>

    val secondResults: Observable<ResultType>

    val thirdResults: Observable<ResultType>

    fun showOptions()

    fun showOptionsError()

    fun showOptionSetUp(requirements: List<ProfileRequirement>, option: SolsarelOptionSetUp)

}
