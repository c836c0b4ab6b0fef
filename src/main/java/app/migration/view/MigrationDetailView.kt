package app.migration.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback

interface MigrationDetailView : DisposableHost, ResultCallback {

  /**
   * Count shown by the detail screen; refresh reloads it.
   */
  fun getMigrationCount(): Int


  fun refresh()

}
