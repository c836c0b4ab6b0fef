/*
 * Picks an ADG location id from AdIds by ad type and slot index, then loads either a detail view
 * or a list ad model. For detail slots, an ADG is started at once and wrapped in an
 * AdContainerView. Its PreviewAdListener only logs final failures. For list slots, the coroutine
 * suspends until AdLoadListener resumes it once, with an AdMob or AdGeneration model or with an
 * AdLoadException. Both listeners call start again on any error code other than EXCEED_LIMIT,
 * NEED_CONNECTION and NO_AD.
 */
package ad.di.module.service

import android.content.Context
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts.ADGErrorCode
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import jp.co.brimeren.woman.topics.ad.model.Ad
import jp.co.brimeren.woman.topics.ad.model.AdGeneration
import jp.co.brimeren.woman.topics.ad.model.AdMob
import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.ad.view.AdContainerView
import jp.co.brimeren.woman.topics.ad.view.BaseAdContainerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AdGenerationManager constructor(private val context: Context) : AdManager {

    override suspend fun loadDetailAd(type: ArticleDetailAdType, index: Int): BaseAdContainerView {
        val ids = when (type) {
            ArticleDetailAdType.BANNER -> AdIds.detailIds1
            ArticleDetailAdType.RECTANGLE -> AdIds.detailIds2
            ArticleDetailAdType.NG_BANNER -> AdIds.detailIds3
            ArticleDetailAdType.NG_RECTANGLE -> AdIds.detailIds4
        }
        // An index past the end reuses the last id. For example, with three ids, index 5 maps to
        // ids[2]. An empty id list makes last() throw.
        val id = if (ids.lastIndex >= index) {
            ids[index]
        } else {
            ids.last()
        }
        // Banner types get the LARGE frame and rectangle types get RECT. The NG variants follow
        // their base type.
        val size = when (type) {
            ArticleDetailAdType.BANNER,
            ArticleDetailAdType.NG_BANNER -> ADG.AdFrameSize.LARGE
            ArticleDetailAdType.RECTANGLE,
            ArticleDetailAdType.NG_RECTANGLE -> ADG.AdFrameSize.RECT
        }
        return createAdView(id, size)
    }

    override suspend fun loadListAd(type: ArticleListAdType, index: Int): Ad {
        val ids = when (type) {
            ArticleListAdType.SQUARE -> AdIds.listIds1
            ArticleListAdType.RECTANGLE -> AdIds.listIds2
        }
        // Worked example for the wrap-around with five ids: index 7 gives (7 - 5) % 3 = 2, so
        // ids[2], and index 8 gives ids[0]. A list with fewer than three ids wraps over however
        // many it has.
        val id = if (ids.lastIndex >= index) {
            ids[index]
        } else {
            // Past the configured ids, cycle through the first three
            ids.take(3).let { it[(index - ids.size) % it.size] }
        }
        return getAd(id)
    }

    // The ADG instance is created on the main thread; loading then completes via the listener
    private suspend fun getAd(keyword: String): Ad = withContext(Dispatchers.Main) {
        ADG(context)
    }.apply {
        setLocationId(keyword)
        setUsePartsResponse(true)
        setEnableUnifiedNativeAd(true)
        setInformationIconViewDefault(false)
    }.let {
        // The listener is attached before start(), so every callback reaches it. The coroutine
        // stays suspended until AdLoadListener calls resumeWith.
        suspendCoroutine<Ad> { continuation ->
            it.setAdListener(AdLoadListener(continuation, it, keyword))
            it.start()
        }
    }

    /**
     * Returns without waiting for an ad. Loading continues on the ADG held by the AdContainerView,
     * and its result only reaches PreviewAdListener.
     */
    private fun createAdView(locationId: String, size: ADG.AdFrameSize): BaseAdContainerView = ADG(context).apply {
        setLocationId(locationId)
        setAdFrameSize(size)
        setAdListener(PreviewAdListener(this, locationId, size))
        start()
    }.let { AdContainerView(it.context).apply { setAd(it) } }


    class AdLoadListener(
        private val continuation: Continuation<Ad>,
        private val adg: ADG,
        private val keyword: String
    ) : ADGListener() {

        /**
         * Guards the continuation, which may be resumed only once; a second resumeWith throws
         * IllegalStateException. Later callbacks are ignored once this is set.
         */
        private var completed = false

        /**
         * This callback carries no ad object, so nothing can be handed back and the load counts as
         * failed.
         */
        override fun onReceiveAd() {
            if (completed) return
            completed = true
            continuation.resumeWith(Result.failure(AdLoadException(keyword)))
        }

        override fun onReceiveAd(ad: Any?) {
            if (completed) return
            completed = true
            when (ad) {
                is UnifiedNativeAd -> AdMob(ad)
                is ADGNativeAd -> AdGeneration(ad)
                else -> null
            }.apply {
                // A null payload, or any type other than the two native ad types, fails without an
                // error code.
                if (this != null) {
                    continuation.resumeWith(Result.success(this))
                } else {
                    continuation.resumeWith(Result.failure(AdLoadException(keyword)))
                }
            }
        }

        /**
         * Only these three codes finish the load. Any other code leaves completed false and
         * restarts the same ADG, so the caller keeps waiting for as many retries as it takes.
         */
        override fun onFailedToReceiveAd(code: ADGErrorCode?) {
            if (completed) return
            when (code) {
                ADGErrorCode.EXCEED_LIMIT -> {
                    completed = true
                    continuation.resumeWith(Result.failure(AdLoadException(keyword, code)))
                }
                ADGErrorCode.NEED_CONNECTION -> {
                    completed = true
                    continuation.resumeWith(Result.failure(AdLoadException(keyword, code)))
                }
                ADGErrorCode.NO_AD -> {
                    completed = true
                    continuation.resumeWith(Result.failure(AdLoadException(keyword, code)))
                }
                else -> adg.start()
            }
        }
    }

    class PreviewAdListener(
        private val adg: ADG,
        private val adId: String,
        size: ADG.AdFrameSize
    ) : ADGListener() {

        override fun onReceiveAd() {}

        /**
         * Uses the same split as AdLoadListener, but the three final codes are only logged through
         * Timber instead of being thrown.
         */
        override fun onFailedToReceiveAd(code: ADGErrorCode?) {
            when (code) {
                ADGErrorCode.EXCEED_LIMIT -> Timber.d(AdLoadException(adId, code))
                ADGErrorCode.NEED_CONNECTION -> Timber.d(AdLoadException(adId, code))
                ADGErrorCode.NO_AD -> Timber.d(AdLoadException(adId, code))
                else -> adg.start()
            }
        }
    }

    /**
     * The message holds the location id and the code, which prints as null when no code was given.
     */
    class AdLoadException(adId: String, code: ADGErrorCode? = null) :
        Exception("AdGeneration load failed: $adId, $code")
}
