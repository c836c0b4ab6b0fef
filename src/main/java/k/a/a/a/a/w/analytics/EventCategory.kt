/*
 * Enum of analytics category labels whose toString gives the raw text, leaving any %s placeholder
 * unfilled.
 */
package k.a.a.a.a.w.analytics

enum class EventCategory(private val label: String) {
    SETTINGS("設定"),
    SETTINGS_PROFILE("%sのプロフィール"),
    SETTINGS_PROFILE_PREFECTURE("都道府県"),
    SETTINGS_PROFILE_SETUP("%s_プロフィール設定"),
    SETTINGS_TIMELINE("興味のあるジャンルの設定");

    override fun toString() = label
}
