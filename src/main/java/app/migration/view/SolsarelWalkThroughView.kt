/*
 * The walkthrough screen's view contract: the presenter reads the selected page and asks the view
 * to open the Solsarel home, while DisposableHost and ResultCallback let the view hold
 * subscriptions and receive results.
 */
package app.migration.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.model.ResultType

interface SolsarelWalkThroughView : DisposableHost, ResultCallback<ResultType> {

  /**
   * Zero-based index of the selected walkthrough page.
   */
  fun getSelectedPage(): Int


  fun openSolsarelHome()

}
