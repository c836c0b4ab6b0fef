/*
 * A list item type with no fields, built by the base's no-argument constructor.
 */
package jp.co.brimeren.woman.topics.list.model

class FollowSeriesView : ArticleListItem()
