/*
 * A list item that carries a Summary, built by the base's no-argument constructor.
 */
package jp.co.brimeren.woman.topics.list.model

import jp.co.brimeren.woman.topics.solsarel.model.Summary

class SolsarelBanner(
    val summary: Summary
) : ArticleListItem()
