/*
 * Presents an ad as an article list item built from its title, one image and sponsored flag;
 * releasing the item releases the ad.
 */
package jp.co.brimeren.woman.topics.list.model

import jp.co.brimeren.woman.topics.ad.model.Ad

data class AdArticleListItem(
    val ad: Ad
) : ArticleListItem(
    null,
    null,
    ad.title,
    ArrayList(listOf(ad.imageUrl)),
    ArrayList(),
    "1",
    0,
    ad.sponsored,
    null,
    0
) {

    override fun release() {
        ad.release()
    }
}
