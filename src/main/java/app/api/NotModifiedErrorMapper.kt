/*
 * Maps an error in a Completable chain for use with onErrorResumeNext. An HTTP 304 from Retrofit
 * becomes completion; any other error is re-emitted unchanged.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

// A 304 (not modified) answer counts as a successful restore.
internal object NotModifiedErrorMapper : Function<Throwable, CompletableSource> {
    override fun apply(it: Throwable): CompletableSource =
            if (it is HttpException && it.code() == 304) {
                Completable.complete()
            } else {
                Completable.error(it)
            }
}
