/*
 * Debug-logs a failed clip delete from ArticleSearchPresenter.removeClip via Timber.
 */
package jp.co.brimeren.woman.topics.search.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ClipRemoveErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.d(t)
    }
}
