/*
 * Contract for loading ads. Detail slots return a container view from the ad type and slot index,
 * and list slots return an Ad model.
 */
package ad.di.module.service

import jp.co.brimeren.woman.topics.ad.model.Ad
import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.ad.view.BaseAdContainerView

interface AdManager {

    suspend fun loadDetailAd(type: ArticleDetailAdType, index: Int): BaseAdContainerView

    suspend fun loadListAd(type: ArticleListAdType, index: Int): Ad

    companion object InstanceHolder {
    }
}
