package app.migration.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.model.ResultType

interface MigrationDetailView : DisposableHost, ResultCallback<ResultType> {

  /**
   * Count shown by the detail screen; refresh reloads it.
   */
  fun getMigrationCount(): Int


  fun refresh()

}
