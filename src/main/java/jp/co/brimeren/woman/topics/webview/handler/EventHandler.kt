/*
 * Receives each event link already decoded into its parameter object. There is one overload per
 * event kind, and the compiler picks one from the argument's type. An implementer gets events only
 * after being passed to UriOpenHelper.register.
 */
package jp.co.brimeren.woman.topics.webview.handler

import jp.co.brimeren.woman.topics.webview.event.ClickEvent
import jp.co.brimeren.woman.topics.webview.event.ProfileEvent
import jp.co.brimeren.woman.topics.webview.event.ShareRequestEvent
import jp.co.brimeren.woman.topics.webview.event.ToastEvent
import jp.co.brimeren.woman.topics.webview.event.TypeChangedEvent
import jp.co.brimeren.woman.topics.webview.event.ViewStateEvent

/** Receives the events a web page sends through the links it opens. */
interface EventHandler {
    /**
     * Also gets any event link whose host is unknown, with the full link text.
     */
    fun handleEvent(parameters: ClickEvent.ClickParameters)
    fun handleEvent(parameters: ProfileEvent.ProfileParameters)
    /**
     * index is already an Int: links with a non-numeric index never arrive here.
     */
    fun handleEvent(parameters: ShareRequestEvent.ShareRequestParameters)
    fun handleEvent(parameters: ToastEvent.ToastParameters)
    fun handleEvent(parameters: TypeChangedEvent.TypeChangedParameters)
    fun handleEvent(parameters: ViewStateEvent.ViewStateParameters)
}
