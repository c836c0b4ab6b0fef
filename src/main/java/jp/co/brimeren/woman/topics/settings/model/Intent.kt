/*
 * Lists the four kinds of intent an Action can carry.
 */
package jp.co.brimeren.woman.topics.settings.model

enum class Intent {
    SAVE, COMMIT, AMEND, REMOVE
}
