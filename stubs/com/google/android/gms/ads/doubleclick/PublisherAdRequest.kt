// Stand-in for Google Mobile Ads' doubleclick.PublisherAdRequest (play-services-ads, not served): a request
// without options; no ad is ever loaded with it.
package com.google.android.gms.ads.doubleclick

class PublisherAdRequest private constructor() {
    class Builder {
        fun build(): PublisherAdRequest = PublisherAdRequest()
    }
}
