package jp.co.brimeren.woman.topics.application.callback

/**
 * Contravariant in Result. returnResult also closes the screen.
 */
interface ResultCallback<in Result> {
  fun setResultType(result: Result)

  fun returnResult(result: Result)
}
