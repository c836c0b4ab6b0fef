/*
 * Loads a batch of list ads for one ad type at the same time, asking the AdManager for ad indexes
 * offset through offset + count - 1 and wrapping each result.
 */
package app.articlelist.factory

import ad.di.module.service.AdManager
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ArticleListAdManager(private val ads: AdManager) {

    /**
     * If any load throws, coroutineScope cancels the other loads and the whole call fails.
     */
    suspend fun getAdItems(
        type: ArticleListAdType,
        offset: Int,
        count: Int = 10,
    ): List<AdArticleListItem> = coroutineScope {
        // Load all ads in parallel, then restore the requested order
        (0 until count)
            .map { i -> async { IndexedValue(i, AdArticleListItem(ads.loadListAd(type, offset + i))) } }
            .awaitAll()
            .sortedBy { (index, _) -> index }
            .map { (_, item) -> item }
    }
}
