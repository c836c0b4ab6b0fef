/*
 * Lists the five outcome kinds as plain enum constants with no data.
 */
package jp.co.brimeren.woman.topics.application.model

enum class ResultType {
  COMPLETED, CONTINUED, REVERSED, SKIPPED, CANCELED
}
