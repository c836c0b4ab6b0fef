/*
 * Assigns a LoggingInitializer straight into a WomanApplication's package-visible field, so that
 * field must keep that visibility.
 */
package jp.co.brimeren.woman.topics.application;

import app.logging.crashlytics.setup.LoggingInitializer;

public final class WomanApplicationInjector {
  public static void injectLoggingInitializer(WomanApplication instance, LoggingInitializer loggingInitializer) {
    instance.loggingInitializer = loggingInitializer;
  }
}
