package ad.di

import jp.co.brimeren.woman.topics.R

/**
 * Ids of the views the article and series screens look up: the frame the article's ads are placed
 * in, the article's WebView and the series header image.
 */
object ViewIds {
    val adContainer = R.id.ad_container
    val webView = R.id.article_view
    val thumbnailImage = R.id.thumbnail_image
}
