/*
 * Analytics labels whose toString gives fixed text or a format pattern. For example, formatting
 * BIRTHDAY_YM with 1990 and 3 yields 199003.
 */
package jp.co.brimeren.woman.topics.analytics.model

enum class Label(private val stringValue: String) {

    PLACEHOLDER("%s"),
    NONE("なし"),
    /**
     * Shares the same %s pattern as PLACEHOLDER, so the two give identical output after
     * formatting.
     */
    SNS_MEDIA("%s"),
    LOGO("ロゴ"),
    SELF("自分"),
    CHILDREN("子供たち"),
    CHILD("子供%d"),
    BIRTHDAY_YM("%04d%02d"),
    GENDER_MALE("男性"),
    GENDER_FEMALE("女性");

    override fun toString(): String = stringValue
}
