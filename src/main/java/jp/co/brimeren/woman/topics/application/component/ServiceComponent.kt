package jp.co.brimeren.woman.topics.application.component

import jp.co.brimeren.woman.topics.push.service.MessagingService

/**
 * Injects a MessagingService straight from the application graph.
 */
interface ServiceComponent {
  fun inject(messagingService: MessagingService)
}
