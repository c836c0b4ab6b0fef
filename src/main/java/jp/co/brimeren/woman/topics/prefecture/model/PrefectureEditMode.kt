/*
 * Chooses the prefecture screen's flow; its ordinal travels as an Intent extra under INTENT_KEY.
 */
package jp.co.brimeren.woman.topics.prefecture.model

enum class PrefectureEditMode {
    SETTING,
    INTRODUCTION,
    UNKNOWN;

    companion object {
        const val INTENT_KEY = "PrefectureEditModeKey"
    }
}
