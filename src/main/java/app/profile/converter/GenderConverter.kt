/*
 * Maps Gender constants to and from their enum ordinals as integers.
 */
package app.profile.converter

import jp.co.brimeren.woman.topics.profile.model.Gender

class GenderConverter {
    companion object {
        /**
         * Any ordinal without a constant, such as -1, gives null.
         */
        @JvmStatic
        fun toGender(ordinal: Int): Gender? =
                Gender.values().firstOrNull { gender -> gender.ordinal == ordinal }

        @JvmStatic
        fun fromGender(gender: Gender): Int =
                gender.ordinal
    }
}
