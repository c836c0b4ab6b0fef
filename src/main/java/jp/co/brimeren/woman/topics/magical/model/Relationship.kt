package jp.co.brimeren.woman.topics.magical.model

/**
 * index is the slot within its Type. SELF and PARTNER hold the single slot 0.
 */
enum class Relationship(private val type: Type, private val index: Int) {
    SELF(Type.SELF, 0),
    PARTNER(Type.PARTNER, 0),
    CHILD_1(Type.CHILDREN, 0),
    CHILD_2(Type.CHILDREN, 1),
    CHILD_3(Type.CHILDREN, 2);

    fun getIndex() = index

    fun getType() = type

    companion object {
        @JvmStatic
        val CHILDREN = values().filter { it.type == Type.CHILDREN }.toTypedArray()
        /**
         * Child slots are 0-based, so 0..2 map to CHILD_1..CHILD_3. Any other index throws.
         */
        fun fromChildIndex(index: Int): Relationship = CHILDREN.firstOrNull { it.index == index }
                                                            ?: throw IndexOutOfBoundsException(
                                                                         "invalid child index: $index")

        /**
         * Resolves a relationship from path segments such as "self", "partner" or "children/<index>".
         */
        fun fromUriPathSegments(segments: List<String>): Relationship? {
            // Segments are matched against Type.toString(), so they must be lowercase.
            return Type.values()
                .firstOrNull { it.toString() == segments.getOrNull(0) }
                ?.let {
                    when (it) {
                        Type.SELF -> SELF
                        Type.PARTNER -> PARTNER
                        // For example, "children/1" gives CHILD_2. A missing or non-numeric index
                        // gives null, but an index like 5 throws.
                        Type.CHILDREN -> segments
                                             .getOrNull(1)
                                             ?.toIntOrNull()
                                             ?.let { i -> fromChildIndex(i) }
                    }
                }
        }
    }
}
