package app.migration.view

import io.reactivex.Completable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.model.ResultType

interface MigrationSetupView : DisposableHost, ResultCallback<ResultType> {

  /**
   * Clears recorded migrations; outcome is reported only through the Completable.
   */
  fun resetMigrations(): Completable

}
