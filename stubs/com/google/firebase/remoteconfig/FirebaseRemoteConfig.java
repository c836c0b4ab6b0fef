// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not served): one shared instance;
// no server values.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }
}
