package jp.co.brimeren.woman.topics.application.event

/**
 * Asks the screens on the bus to load their content again.
 */
class ReloadRequestEvent
