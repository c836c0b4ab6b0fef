/*
 * Resolves a Firebase Dynamic Link carried by an Intent, matches the resulting URL against a small
 * set of known link types, and pushes each match to one shared stream. resolve only starts the
 * asynchronous lookup and returns that same stream on every call. Because a PublishSubject does
 * not replay, a subscriber sees only the types emitted after it subscribes.
 */
package deeplink.navigation

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class DynamicLinkHandler(private val dynamicLinks: FirebaseDynamicLinks) {

    enum class DynamicLinkType(private val path: String) {
        //親子
        SOLSAREL_FAMILY("/app/woman/links/solsarel/family/"),
        //記事詳細
        ARTICLE_DETAIL("/article/"),
        /**
         * The semicolon ends the entry list so member functions can follow.
         */
        ;

        fun matches(uriString: String): Boolean {
            val uri = Uri.parse(uriString)
            return uri.scheme == "https"
                    && uri.host == "app.example"
                    && uri.path == path
        }
    }

    private val linkSubject = PublishSubject.create<DynamicLinkType>()
    val links: Observable<DynamicLinkType> = linkSubject.hide()!!

    fun resolve(intent: Intent): Observable<DynamicLinkType> {
        dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener {
                    // When Firebase finds no dynamic link, the raw intent data is used instead, so
                    // plain app links are also matched.
                    val uri = it?.link ?: intent.data
                    if (uri != null) {
                        expandLink(uri.toString())
                    }
                }
                .addOnFailureListener(Timber::e)
        return links
    }

    private fun expandLink(link: String) {
        Timber.d("dynamic link expanded: %s", link)
        // Types are tried in declaration order; a link that matches none is only logged, and
        // nothing is emitted.
        val type = DynamicLinkType.values().firstOrNull { it.matches(link) }
        if (type != null) {
            Timber.d("dynamic link opener found: %s", type.toString())
            linkSubject.onNext(type)
        }
    }

}
