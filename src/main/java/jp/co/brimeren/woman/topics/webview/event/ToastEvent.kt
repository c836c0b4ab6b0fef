/*
 * Carries the text of a toast link, empty when the link gives none.
 */
package jp.co.brimeren.woman.topics.webview.event

class ToastEvent {
    data class ToastParameters(val text: String)
}
