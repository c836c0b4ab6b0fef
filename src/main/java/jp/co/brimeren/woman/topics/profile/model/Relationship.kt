/*
 * Names five family members a profile can describe and maps each one to its analytics events and
 * screen. Each constant pairs a Type with its position among members of that Type. The companion
 * keeps the child constants in declaration order. It resolves a child from a numeric index,
 * throwing when none matches, or resolves any member from URI path segments, returning null on no
 * match.
 */
package jp.co.brimeren.woman.topics.profile.model

import jp.co.brimeren.woman.topics.analytics.model.Event
import jp.co.brimeren.woman.topics.analytics.model.Screen

/**
 * The index alone is not unique: SELF, PARTNER and CHILD_1 all hold 0, so lookups must also filter
 * by type.
 */
enum class Relationship(val type: Type, val index: Int) {
    SELF(Type.SELF, 0),
    PARTNER(Type.PARTNER, 0),
    CHILD_1(Type.CHILDREN, 0),
    CHILD_2(Type.CHILDREN, 1),
    CHILD_3(Type.CHILDREN, 2);

    val profileEventForAnalytics: Event
        get() = when (this) {
            SELF -> Event.FIRST_SETTING_FAMILY_YOURSELF_TAP
            PARTNER -> Event.FIRST_SETTING_FAMILY_PARTNER_TAP
            CHILD_1 -> Event.FIRST_SETTING_FAMILY_1ST_CHILD_TAP
            CHILD_2 -> Event.FIRST_SETTING_FAMILY_2ND_CHILD_TAP
            CHILD_3 -> Event.FIRST_SETTING_FAMILY_3RD_CHILD_TAP
        }

    val mypageProfileEventForAnalytics: Event
        get() = when (this) {
            SELF -> Event.MYPAGE_FAMILY_YOURSELF_TAP
            PARTNER -> Event.MYPAGE_FAMILY_PARTNER_TAP
            CHILD_1 -> Event.MYPAGE_FAMILY_1ST_CHILD_TAP
            CHILD_2 -> Event.MYPAGE_FAMILY_2ND_CHILD_TAP
            CHILD_3 -> Event.MYPAGE_FAMILY_3RD_CHILD_TAP
        }

    /**
     * The solsarel events and the screen switch on type rather than on the constant, so all three
     * children share one value.
     */
    val solsarelEventForAnalytics: Event
        get() = when (type) {
            Type.SELF -> Event.SOLSAREL_TODAY_FORTUNE_YOURSELF_MAIN_TAP
            Type.PARTNER -> Event.SOLSAREL_TODAY_FORTUNE_PARTNER_TAP
            Type.CHILDREN -> Event.SOLSAREL_TODAY_FORTUNE_CHILD_TAP
        }

    val solsarelDetailEventForAnalytics: Event
        get() = when (type) {
            Type.SELF -> Event.SOLSAREL_TODAY_YOURSELF_SHARE
            Type.PARTNER -> Event.SOLSAREL_TODAY_PARTNER_SHARE
            Type.CHILDREN -> Event.SOLSAREL_TODAY_CHILD_SHARE
        }

    val screenForAnalytics: Screen
        get() = when (type) {
            Type.SELF -> Screen.SOLSAREL_TODAY_YOURSELF
            Type.PARTNER -> Screen.SOLSAREL_TODAY_PARTNER
            Type.CHILDREN -> Screen.SOLSAREL_TODAY_CHILD
        }

    companion object {
        @JvmStatic
        val CHILDREN = values().filter { it.type == Type.CHILDREN }.toTypedArray()
        /**
         * For example, 2 gives CHILD_3, while 3 or -1 throws IndexOutOfBoundsException rather than
         * returning null.
         */
        fun fromChildIndex(index: Int): Relationship = CHILDREN.firstOrNull { it.index == index }
                                                            ?: throw IndexOutOfBoundsException(
                                                                         "invalid child index: $index")

        /**
         * Resolves a relationship from path segments such as "self", "partner" or "children/<index>".
         */
        fun fromUriPathSegments(segments: List<String>): Relationship? {
            // An empty list or an unknown first segment matches no Type, so the result is null;
            // segments after self or partner are ignored.
            return Type.values()
                .firstOrNull { it.toString() == segments.getOrNull(0) }
                ?.let {
                    when (it) {
                        Type.SELF -> SELF
                        Type.PARTNER -> PARTNER
                        // For example, "children/1" gives CHILD_2. A missing or non-numeric index
                        // gives null, as does an index like 5.
                        Type.CHILDREN -> segments
                                             .getOrNull(1)
                                             ?.toIntOrNull()
                                             ?.let { i -> CHILDREN.firstOrNull { c -> c.index == i } }
                    }
                }
        }
    }
}
