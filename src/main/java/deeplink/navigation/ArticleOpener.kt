/*
 * Opens an in-app article from a link: the parser turns the URI string into parameters, and their
 * article code and expub package build the ArticleActivity intent, which the given activity
 * starts.
 */
package deeplink.navigation

import android.app.Activity
import app.deeplink.routes.ArticleLinkParser
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity
import timber.log.Timber

class ArticleOpener(private val parser: ArticleLinkParser) {

    fun openArticle(activity: Activity, uriString: String) {
        val parameters = parser.parseRequest(uriString)
        // An unparseable URI is logged and ignored, and no activity starts.
        if (parameters == null) {
            Timber.w("failed to open article with uri: %s", uriString)
            return
        }
        activity.startActivity(ArticleActivity.newIntent(activity, parameters.articleCode, parameters.expubPackage))
    }

}
