/*
 * Maps Relationship constants to and from integers by ordinal, so reordering constants changes
 * what stored numbers mean.
 */
package app.profile.converter

import jp.co.brimeren.woman.topics.profile.model.Relationship

open class RelationshipConverter {
    companion object {
        /**
         * Ordinal 0 gives the first declared constant; ordinals out of range give null.
         */
        @JvmStatic
        fun toRelationship(ordinal: Int): Relationship? =
                Relationship.values().firstOrNull { relationship -> relationship.ordinal == ordinal }

        @JvmStatic
        fun fromRelationship(relationship: Relationship): Int =
                relationship.ordinal
    }
}
