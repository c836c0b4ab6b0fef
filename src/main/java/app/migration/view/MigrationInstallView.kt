/*
 * View contract for running one migration at a time as a Completable and then ending the view.
 */
package app.migration.view

import io.reactivex.Completable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.migration.model.Migration

interface MigrationInstallView : DisposableHost {

  fun install(migration: Migration): Completable

  fun finish()

}
