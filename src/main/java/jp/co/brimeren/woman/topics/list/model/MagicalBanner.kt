/*
 * List item that carries a Summary so it can sit among article list entries.
 */
package jp.co.brimeren.woman.topics.list.model

import jp.co.brimeren.woman.topics.magical.model.Summary

class MagicalBanner(val summary: Summary) : ArticleListItem()
