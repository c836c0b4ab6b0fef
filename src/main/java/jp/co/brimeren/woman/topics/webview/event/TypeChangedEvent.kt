/*
 * Carries the Type named by a page's type event link.
 */
package jp.co.brimeren.woman.topics.webview.event

import jp.co.brimeren.woman.topics.magical.model.Type

class TypeChangedEvent {
    data class TypeChangedParameters(val type: Type)
}
