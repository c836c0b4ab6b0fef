/*
 * Carries the share medium and the parsed index from a share link.
 */
package jp.co.brimeren.woman.topics.webview.event

import jp.co.brimeren.woman.topics.share.model.ShareMedia

class ShareRequestEvent {
    data class ShareRequestParameters(val mediaType: ShareMedia, val index: Int)
}
