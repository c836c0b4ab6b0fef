// Stand-in for Firebase In-App Messaging's model.Action (firebase-inappmessaging, not served): the action of a
// clicked message, with its URL.
package com.google.firebase.inappmessaging.model;

public class Action {
    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
