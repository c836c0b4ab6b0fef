/*
 * Hands an AdGenerationManager out under its AdManager type and builds a PublisherAdRequest with
 * no options set.
 */
package ad.di.module

import ad.di.module.service.AdGenerationManager
import ad.di.module.service.AdManager
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

class AdRequests {
    fun requireAd(ads: AdGenerationManager): AdManager = ads

    fun createRequest(): PublisherAdRequest = PublisherAdRequest.Builder().build()
}
