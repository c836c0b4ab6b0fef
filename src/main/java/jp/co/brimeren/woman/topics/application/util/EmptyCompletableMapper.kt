package jp.co.brimeren.woman.topics.application.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.lang.Void

/**
 * Ignores its Unit input, emits nothing and never completes, so the resource lives until disposed.
 */
internal object EmptyCompletableMapper : Function<Unit, Observable<Void>> {
  override fun apply(it: Unit): Observable<Void> = Observable.never()
}
