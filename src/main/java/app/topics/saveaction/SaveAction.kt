/*
 * Kinds of save a user can make: clip or follow.
 */
package app.topics.saveaction

enum class SaveAction {
    CLIP,
    FOLLOW
}
