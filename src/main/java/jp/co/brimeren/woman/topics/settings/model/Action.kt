/*
 * Pairs an Intent with text, a validation flag and an optional next Step.
 */
package jp.co.brimeren.woman.topics.settings.model

data class Action(
    val text: Int,
    val intent: Intent,
    val needsValidation: Boolean,
    val to: Step?
)
