/*
 * Carries the Relationship named by a page's profile event link.
 */
package jp.co.brimeren.woman.topics.webview.event

import jp.co.brimeren.woman.topics.profile.model.Relationship

class ProfileEvent {
    data class ProfileParameters(val profileType: Relationship)
}
