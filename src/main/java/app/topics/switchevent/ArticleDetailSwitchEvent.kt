/*
 * Event to switch to an article's detail, by code and package.
 */
package app.topics.switchevent

data class ArticleDetailSwitchEvent(
        val articleCode: String,
        val expubPackage: String
)
