/*
 * Opens an article when an in-app message action is clicked, taking the article code and the
 * package from the code and package query parameters of the action URL.
 */
package app.topics.inappmessage

import android.app.Activity
import android.net.Uri
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity

class ArticleLinkHandler(private val activity: Activity) : FirebaseInAppMessagingClickListener {

    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        val uri = Uri.parse(action.actionUrl)
        val code = uri?.getQueryParameter("code")
        val expubPackage = uri?.getQueryParameter("package")
        // If either parameter is missing, the click is ignored and no screen opens.
        if (code != null && expubPackage != null) {
            val intent = ArticleActivity.newIntent(activity, code, expubPackage)
            activity.startActivity(intent)
        }
    }
}
