/*
 * Rx error callback that logs each throwable at debug level through Timber and does nothing else.
 */
package app.list.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d(t)
    }
}
