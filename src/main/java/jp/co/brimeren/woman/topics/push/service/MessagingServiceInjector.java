/*
 * Writes the given PushNotificationHandler straight into a MessagingService's pushOpener field,
 * replacing any earlier handler.
 */
package jp.co.brimeren.woman.topics.push.service;

import app.messaging.push.PushNotificationHandler;

public final class MessagingServiceInjector {
    public static void injectPushNotificationHandler(MessagingService instance, PushNotificationHandler pushOpener) {
        instance.pushOpener = pushOpener;
    }
}
