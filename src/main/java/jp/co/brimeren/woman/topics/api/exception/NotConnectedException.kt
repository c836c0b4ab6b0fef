package jp.co.brimeren.woman.topics.api.exception

import java.io.IOException

/**
 * The device has no network connection, so no request was sent.
 */
class NotConnectedException : IOException()
