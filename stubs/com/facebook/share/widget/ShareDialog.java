// Stand-in for Facebook's share.widget.ShareDialog (com.facebook.android:facebook-share, not served): records the
// content it is asked to show; no dialog opens.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    public static final List<ShareLinkContent> shown = new ArrayList<>();

    public static void show(Activity activity, ShareLinkContent content) {
        shown.add(content);
    }
}
