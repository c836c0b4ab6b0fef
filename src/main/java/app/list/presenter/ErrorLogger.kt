package app.list.presenter

import io.reactivex.functions.Consumer
import p.a.a

/**
 * Giving Rx an error consumer stops unhandled errors from reaching the global error handler.
 */
internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        a.d(t)
    }
}
