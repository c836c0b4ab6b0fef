package app.topics.banner

/**
 * バナーの名称。
 */
enum class BannerLabel(private val label: String) {
    BANNER_SOLSAREL("おやこ診断バナー");

    /**
     * Gives the display label instead of the constant name BANNER_SOLSAREL.
     */
    override fun toString(): String {
        return label
    }
}
