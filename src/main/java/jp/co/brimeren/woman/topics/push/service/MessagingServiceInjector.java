package jp.co.brimeren.woman.topics.push.service;

import shared.app.core.common.feature.push.notification.PushOpener;

public final class MessagingServiceInjector {
    /**
     * Writes the field directly, so pushOpener must not be private.
     */
    public static void injectClient(MessagingService instance, PushOpener pushOpener) {
        instance.pushOpener = pushOpener;
    }
}
