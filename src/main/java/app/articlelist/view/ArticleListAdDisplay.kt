/*
 * View contract that adds a callback receiving loaded ad items for one ad type.
 */
package app.articlelist.view

import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem

interface ArticleListAdDisplay : ArticleListView {
    fun showAds(type: ArticleListAdType, items: List<AdArticleListItem>)
}
