/*
 * Stores the user's chosen genre keys in the Orma database and keeps a fixed key-to-name map built
 * from two parallel arrays. saveSelections replaces the stored set by deleting every Genre row and
 * then inserting one row per key. getGenreKeys reads the keys back, one per emission. Both are
 * subscribed on the io scheduler.
 */
package genre.cache

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider
import jp.co.brimeren.woman.topics.clip.model.OrmaDatabase
import jp.co.brimeren.woman.topics.timeline.model.Genre

class GenreRepository constructor(keys: Array<String>, names: Array<String>, ormaHolder: DatabaseProvider) {
    private val orma: OrmaDatabase = ormaHolder.database
    /**
     * zip stops at the shorter array, so extra keys or names are dropped. With duplicate keys the
     * last name wins: keys [a, a] and names [x, y] give a=y.
     */
    private val nameByKey: Map<String, String> = keys.zip(names).toMap()

    fun getNameByKey() = nameByKey

    /**
     * Emits each stored key and then completes; it emits nothing when no genre is saved.
     */
    fun getGenreKeys(): Observable<String> {
        return orma.selectFromGenre()
                .executeAsObservable()
                .map(Genre::key)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The insert is chained after the delete finishes, so old rows never mix with the new
     * selection.
     */
    fun saveSelections(selections: Set<String>): Completable {
        return orma.deleteFromGenre().executeAsSingle()
                .flatMapCompletable {
                    // An empty selection only clears the table.
                    if (selections.isEmpty()) {
                        Completable.complete()
                    } else {
                        val inserter = orma.relationOfGenre().inserter()
                        val genres = selections.map { Genre(key = it) }
                        inserter.executeAllAsObservable(genres).ignoreElements()
                    }
                }
                .subscribeOn(Schedulers.io())
    }
}
