/*
 * Builds Rx transformers that switch to the main thread and report the outcome to an
 * ErrorCallback: success hides the error, and failure shows it.
 */
package jp.co.brimeren.woman.topics.application.util

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.screen.ErrorCallback

fun ErrorCallback.errorDisplayCompletableTransformer(): CompletableTransformer {
  return CompletableTransformer {
    // Switching threads first keeps the UI callbacks on the main thread. The error is still passed
    // downstream after showError runs.
    it.observeOn(AndroidSchedulers.mainThread())
        .doOnComplete { hideError() }
        .doOnError { showError(it) }
  }
}

fun <T> ErrorCallback.errorDisplaySingleTransformer(): SingleTransformer<T, T> {
  return SingleTransformer<T, T> {
    it.observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { hideError() }
        .doOnError { showError(it) }
  }
}
