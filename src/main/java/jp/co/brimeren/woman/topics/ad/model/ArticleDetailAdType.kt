/*
 * Ad slot shapes on article detail, each in a plain and an NG variant.
 */
package jp.co.brimeren.woman.topics.ad.model

enum class ArticleDetailAdType {
    BANNER,
    RECTANGLE,
    NG_BANNER,
    NG_RECTANGLE
}
