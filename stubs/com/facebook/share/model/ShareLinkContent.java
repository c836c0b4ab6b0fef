// Stand-in for Facebook's share.model.ShareLinkContent (com.facebook.android:facebook-share, not served).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    /**
     * The values are public fields here, whereas the library class exposes them through
     * getContentUrl() and getQuote().
     */
    public final Uri contentUrl;
    public final String quote;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        quote = builder.quote;
    }

    public static class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
