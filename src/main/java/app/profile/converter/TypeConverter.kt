/*
 * Maps Type constants to and from their enum ordinals.
 */
package app.profile.converter

import jp.co.brimeren.woman.topics.profile.model.Type

class TypeConverter {
    companion object {
        /**
         * An ordinal matching no constant gives null.
         */
        @JvmStatic
        fun toType(ordinal: Int): Type? =
                Type.values().firstOrNull { type -> type.ordinal == ordinal }

        @JvmStatic
        fun fromType(type: Type): Int =
                type.ordinal
    }
}
