package jp.co.brimeren.woman.topics.application.callback

/**
 * Contravariant in Result, and errors arrive as the same type as successes.
 */
interface ResultCallback<in Result> {
  fun onSuccess(result: Result)

  fun onError(result: Result)
}
