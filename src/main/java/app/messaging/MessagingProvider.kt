/*
 * Hands out the shared FirebaseMessaging instance from its static accessor.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging

class MessagingProvider {

    fun provideMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}
