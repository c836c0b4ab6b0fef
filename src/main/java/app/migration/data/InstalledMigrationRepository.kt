/*
 * Keeps track of which Migration enum values are recorded as installed in the Orma database.
 * observeInstalled streams the stored rows on the io scheduler and maps each row to its Migration.
 * observeNotInstalled and isInstalled first collect that stream into a list, so each waits for the
 * whole query before comparing. markInstalled upserts a row. Nothing touches the database until a
 * caller subscribes.
 */
package app.migration.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider
import jp.co.brimeren.woman.topics.clip.model.OrmaDatabase
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration
import jp.co.brimeren.woman.topics.migration.model.Migration

class InstalledMigrationRepository(ormaHolder: DatabaseProvider) {

  /**
   * Taken from the provider once, at construction; every query and write in this class goes
   * through it.
   */
  private val ormaDatabase: OrmaDatabase = ormaHolder.database

  private fun observeInstalled(): Observable<Migration> {
    return ormaDatabase.selectFromInstalledMigration()
      .executeAsObservable()
      .subscribeOn(Schedulers.io())
      .map(InstalledMigration::migration)
  }

  /**
   * Returns not installed migrations.
   */
  fun observeNotInstalled(): Observable<Migration> {
    // Output follows Migration.values() declaration order, not storage order. For example, with
    // values A, B, C and only B stored, this emits A then C. With no stored rows it emits every
    // value.
    return observeInstalled().toList()
      .map { installed ->
        Migration.values().filter { !installed.contains(it) }
      }.flattenAsObservable { it }
  }

  fun isInstalled(migration: Migration): Single<Boolean> {
    // Emits true only if some stored row maps to this migration; an empty table gives false.
    return observeInstalled().toList()
      .map { it.contains(migration) }
  }

  /**
   * toCompletable drops the upsert's result, so subscribers see only completion or an error.
   */
  fun markInstalled(migration: Migration): Completable {
    return ormaDatabase.relationOfInstalledMigration()
      .upsertAsSingle(InstalledMigration(migration))
      .toCompletable()
      .subscribeOn(Schedulers.io())
  }

}
