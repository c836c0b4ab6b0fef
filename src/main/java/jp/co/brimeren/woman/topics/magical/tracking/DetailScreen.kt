/*
 * Maps each detail Type to an analytics screen name.
 */
package jp.co.brimeren.woman.topics.magical.tracking

import jp.co.brimeren.woman.topics.analytics.model.TrackableScreenView
import jp.co.brimeren.woman.topics.magical.model.Type

/** The screen name of each detail type. */
enum class DetailScreen(private val type: Type) : TrackableScreenView {
    SELF(Type.SELF),
    CHILDREN(Type.CHILDREN),
    PARTNER(Type.PARTNER);

    /**
     * Appends the Type's own toString, so the name depends on how Type prints.
     */
    override fun toString() = "magical_detail_$type"

    companion object {
        /**
         * first throws NoSuchElementException for a Type that has no constant here.
         */
        @JvmStatic fun get(type: Type): DetailScreen = values().first { it.type == type }
    }
}
