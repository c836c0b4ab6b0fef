/*
 * Carries the whole link of an event whose host matches no other event.
 */
package jp.co.brimeren.woman.topics.webview.event

class ClickEvent {
    data class ClickParameters(val uri: String)
}
