package jp.co.brimeren.woman.topics.news;

import android.content.AsyncQueryHandler;
import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's AsyncQueryHandler shadow (which answers inside startQuery, before a list
 * fragment has its view) by the framework's own worker thread, as on a device.
 */
@Implements(AsyncQueryHandler.class)
public class RealAsyncQueryHandler {
}
