/*
 * Carries the raw state text of a viewstate link, possibly empty.
 */
package jp.co.brimeren.woman.topics.webview.event

class ViewStateEvent {
    data class ViewStateParameters(val state: String)
}
