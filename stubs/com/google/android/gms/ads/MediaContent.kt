// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms:play-services-ads, not served): the media
// of a native ad.
package com.google.android.gms.ads

interface MediaContent
