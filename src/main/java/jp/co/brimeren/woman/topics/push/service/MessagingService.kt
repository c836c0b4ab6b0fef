/*
 * Receives Firebase messages and passes each one, with the application context, to the injected
 * handler that displays it.
 */
package jp.co.brimeren.woman.topics.push.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import jp.co.brimeren.woman.topics.application.WomanApplication
import app.messaging.push.PushNotificationHandler

class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushOpener: PushNotificationHandler

    override fun onCreate() {
        super.onCreate()
        val component = (application as WomanApplication).applicationComponent
        // Fills pushOpener through the application's service component. This must run before
        // onMessageReceived, which uses the field.
        component.getServiceComponent().inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        pushOpener.showNotification(applicationContext, message)
    }
}
