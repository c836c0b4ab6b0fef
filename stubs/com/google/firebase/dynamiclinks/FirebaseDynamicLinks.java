// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (firebase-dynamic-links, not served): answers with
// the link that whoever drives the app has handed in (setPendingDynamicLink), or null.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static PendingDynamicLinkData pending;

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public static void setPendingDynamicLink(PendingDynamicLinkData data) {
        pending = data;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(pending);
    }
}
