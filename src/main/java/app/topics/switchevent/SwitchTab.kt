/*
 * Tabs the app can switch between: articles, Solsarel and settings.
 */
package app.topics.switchevent

/**
 * 切り替え可能なタブを定義します．
 */
enum class SwitchTab {
    ARTICLES,
    SOLSAREL,
    SETTINGS
}
