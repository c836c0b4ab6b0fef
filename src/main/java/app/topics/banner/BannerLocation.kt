/*
 * Names where a banner sits; toString gives the Japanese display label.
 */
package app.topics.banner

/**
 * バナーが表示されている場所
 */
enum class BannerLocation(private val label: String) {
    TIMELINE_BANNER("タイムライン_占いバナー");

    override fun toString(): String {
        return label
    }
}
