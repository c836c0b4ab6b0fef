/*
 * Builds Rx transformers that show progress on subscribe and hide it once the stream ends or is
 * disposed.
 */
package jp.co.brimeren.woman.topics.application.util

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback

fun ProgressCallback.progressCompletableTransformer(): CompletableTransformer {
  return CompletableTransformer {
    it.observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showProgress() }
        .doFinally { hideProgress() }
  }
}

fun <T> ProgressCallback.progressSingleTransformer(): SingleTransformer<T, T> {
  return SingleTransformer<T, T> {
    it.observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showProgress() }
        .doFinally { hideProgress() }
  }
}
