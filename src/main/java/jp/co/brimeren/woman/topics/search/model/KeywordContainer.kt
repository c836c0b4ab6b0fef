/*
 * Wraps one keyword string; SearchPresenter passes lists of these to SearchView2.setKeywords.
 */
package jp.co.brimeren.woman.topics.search.model

data class KeywordContainer(
    val keyword: String = ""
)
