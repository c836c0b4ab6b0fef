/*
 * Enum of analytics event label texts returned by toString; GENRE is a bare %s and
 * WALK_THROUGH_SKIP takes an integer through %d.
 */
package k.a.a.a.a.w.analytics

enum class EventLabel(private val text: String) {
    PROFILE_COMPLETE("%sのプロフィールの設定完了"),
    PROFILE_NEXT("%sのプロフィールの設定次へ"),
    PROFILE_REVIEW_COMPLETE("家族のプロフィールの設定完了"),
    GENRE("%s"),
    TIMELINE("興味のあるジャンルの設定"),
    PREFECTURE("都道府県の設定"),
    WALK_THROUGH_SKIP("%d枚目スキップ");

    override fun toString() = text
}
