/*
 * Lists the prefecture screen actions the presenter can report; only SETTING and
 * PUSH_CANCEL_BUTTON send events.
 */
package jp.co.brimeren.woman.topics.prefecture.model

enum class PrefectureAnalyticsAction {
    SETTING,
    POPUP_PUSH_SETTING_BUTTON,
    PUSH_CANCEL_BUTTON,
    UNKNOWN
}
