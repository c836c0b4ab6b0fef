/*
 * Opens a category screen from a transition link and records where the banner tap came from.
 * openTransition parses the URI and hands the request to navigate, which can also be called
 * directly with an already parsed request. navigate first logs analytics based on the topmost
 * fragment, then resolves the category string and starts HomeActivity with the matching intent.
 */
package deeplink.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.analytics.tracking.AnalyticsTracker
import app.article.fragment.ArticleFragment
import app.deeplink.routes.TransitionLinkParser
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.home.activity.HomeActivity
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory
import jp.co.brimeren.woman.topics.solsarel.view.EssenceFragment
import jp.co.brimeren.woman.topics.solsarel.view.FamilyFragment
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragment
import timber.log.Timber

class UriNavigator(private val mParser: TransitionLinkParser,
                   private val mAnalytics: AnalyticsTracker) {

    /**
     * A URI the parser rejects is logged, and navigate is not called.
     */
    fun openTransition(activity: Activity, uriString: String) {
        val parameters = mParser.parseRequest(uriString)
        if (parameters == null) {
            Timber.w("failed to open article with uri: $uriString")
            return
        }
        navigate(activity, parameters)
    }

    fun navigate(activity: Activity, parameters: TransitionRequest) {
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        val fragments = fragmentManager.fragments
        // last() throws NoSuchElementException when no fragment is attached. A top fragment of any
        // other type records no analytics event, but navigation still goes ahead.
        when (fragments.last()) {
            is ArticleFragment -> mAnalytics.trackBannerTapFromArticle(parameters.event)
            is HomeFragment -> mAnalytics.trackBannerTapFromSolsarel(parameters.event)
            is FamilyFragment -> mAnalytics.trackBannerTapFromSolsarel(parameters.event)
            is RelationFragment -> mAnalytics.trackBannerTapFromSolsarel(parameters.event)
            is EssenceFragment -> mAnalytics.trackBannerTapFromSolsarel(parameters.event)
        }
        // ListCategory is tried before SolsarelCategory, so a category both accept opens as a list
        // category. If neither accepts it, no activity starts.
        val category = listOf(ListCategory.fromTransitionLink(parameters.category),
                SolsarelCategory.fromTransitionLink(parameters.category)).filterNotNull().firstOrNull()
        // This when has no else branch, so a null category skips both launches.
        when(category) {
            is ListCategory -> activity.startActivity(HomeActivity.createCategoryIntent(activity, category))
            is SolsarelCategory -> activity.startActivity(HomeActivity.createSolsarelCategoryIntent(activity, category))
        }
    }
}
