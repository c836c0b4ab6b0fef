/*
 * Value type holding a genre key; equality compares the key.
 */
package jp.co.brimeren.woman.topics.timeline.model

data class Genre(val key: String)
