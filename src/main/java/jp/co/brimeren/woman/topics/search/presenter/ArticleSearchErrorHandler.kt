/*
 * Debug-logs a failed clip-state lookup from ArticleSearchPresenter.loadClips via Timber.
 */
package jp.co.brimeren.woman.topics.search.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ArticleSearchErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.d(t)
    }
}
