/*
 * Ties an EventBus registration to a DisposableHost, so that disposing the host unregisters the
 * target.
 */
package jp.co.brimeren.woman.topics.application.util

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import org.greenrobot.eventbus.EventBus

fun EventBus.subscribeSafely(view: DisposableHost, target: Any) {
  // Skips targets that are already registered, which avoids registering the same target twice.
  if (isRegistered(target)) {
    return
  }
  // Registers when subscribed and, because the inner stream never ends, unregisters only when the
  // host disposes the stored Disposable.
  Observable.using(
      Callable { register(target) },
      EmptyCompletableMapper,
      Consumer<Unit> { unregister(target) }
  )
      .doOnSubscribe(FunctionConsumer<Disposable> { view.addDisposable(it) })
      .subscribe()
}
