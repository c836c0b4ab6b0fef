/*
 * Carries a push notification's body text, badge count and optional title.
 */
package jp.co.brimeren.woman.topics.push.model

data class NotificationData(
    val body: String,
    val badge: Int,
    val title: String?
)
