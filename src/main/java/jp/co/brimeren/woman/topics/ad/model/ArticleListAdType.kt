/*
 * Ad slot shapes offered in article lists: square or rectangle.
 */
package jp.co.brimeren.woman.topics.ad.model

enum class ArticleListAdType {
    SQUARE,
    RECTANGLE
}
