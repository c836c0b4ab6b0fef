package jp.co.brimeren.woman.topics.application.component

import jp.co.brimeren.woman.topics.push.service.MessagingService

/**
 * A single-method callback that receives a MessagingService instance.
 */
interface MessagingServiceCallback {
  fun inject(messagingService: MessagingService)
}
