/*
 * Analytics category enum whose toString returns its display label, not the constant name.
 */
package jp.co.brimeren.woman.topics.analytics.model

/**
 * トラッキング系
 */
enum class Category private constructor(private val stringValue: String) {
    /**
     * ツールバー
     */
    TOOLBAR("ツールバー");

    override fun toString(): String{
        return stringValue
    }
}
