// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the served library needs an initialised
// FirebaseApp with the project's google-services values and Google's installation and FCM servers, none of which
// can be had here. It hands out one push token per process, made on this machine; no network.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return "token-" + id; }
        });
    }
}
