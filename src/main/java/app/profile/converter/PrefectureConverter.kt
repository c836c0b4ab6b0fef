/*
 * Maps Prefecture constants to and from text, using the constant name on output.
 */
package app.profile.converter

import jp.co.brimeren.woman.topics.profile.model.Prefecture

open class PrefectureConverter {
    companion object {
        /**
         * Matches on toString(), which is the constant name unless the enum overrides it;
         * unmatched text gives null.
         */
        @JvmStatic
        fun toPrefecture(serialized: String): Prefecture? =
                Prefecture.values().firstOrNull { prefecture -> prefecture.toString() == serialized }

        @JvmStatic
        fun fromPrefecture(prefecture: Prefecture): String =
                prefecture.name
    }
}
