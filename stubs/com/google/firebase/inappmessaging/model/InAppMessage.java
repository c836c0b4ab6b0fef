// Stand-in for Firebase In-App Messaging's model.InAppMessage (firebase-inappmessaging, not served): a message
// handed in by whoever drives the app.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
