/*
 * Analytics actions whose toString returns a Japanese label rather than the constant name.
 */
package jp.co.brimeren.woman.topics.analytics.model

enum class Action(private val stringValue: String) {

    TAP("タップ"),
    START("開始"),
    VISIT("遷移"),
    LEAVE("離脱"),
    CONFIGURE("設定"),
    REGISTER("登録"),
    SKIP("スキップ"),
    SHARE("シェア"),
    INCLUDE("選択"),
    EXCLUDE("除外");

    override fun toString(): String = stringValue
}
