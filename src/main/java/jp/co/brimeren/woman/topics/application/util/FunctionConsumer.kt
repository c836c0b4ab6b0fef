/*
 * Adapts a Kotlin function type to the RxJava Consumer interface by forwarding each accepted
 * value.
 */
package jp.co.brimeren.woman.topics.application.util

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

  override fun accept(o: T) {
    function(o)
  }
}
