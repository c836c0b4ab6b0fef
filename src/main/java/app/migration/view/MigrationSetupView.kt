package app.migration.view

import io.reactivex.Completable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback

interface MigrationSetupView : DisposableHost, ResultCallback {

  /**
   * Clears recorded migrations; outcome is reported only through the Completable.
   */
  fun resetMigrations(): Completable

}
