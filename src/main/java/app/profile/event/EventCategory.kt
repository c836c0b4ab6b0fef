/*
 * Names three event categories, mapping integer indexes to them and each to a lowercase key.
 */
package app.profile.event

enum class EventCategory {
    RELATION,
    ESSENCE,
    FAMILY;

    companion object {
        // Unknown indexes fall back to ESSENCE
        fun fromIndex(index: Int): EventCategory = when (index) {
            // Index order differs from declaration order: index 0 is ESSENCE, though RELATION has
            // ordinal 0.
            0 -> ESSENCE
            1 -> RELATION
            2 -> FAMILY
            else -> ESSENCE
        }
    }

    fun toKey(): String = when (this) {
        ESSENCE -> "essence"
        RELATION -> "relation"
        FAMILY -> "family"
    }
}
