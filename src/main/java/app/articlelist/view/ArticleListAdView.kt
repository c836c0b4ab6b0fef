/*
 * Ad callback contract; ArticleListPresenter hands each loaded ad batch to showAds.
 */
package app.articlelist.view

import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem

interface ArticleListAdView : ArticleListView {
    fun showAds(adType: ArticleListAdType, items: List<AdArticleListItem>)
}
