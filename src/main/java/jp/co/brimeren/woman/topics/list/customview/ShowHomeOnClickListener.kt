/*
 * Click handler that builds the home screen's favorites intent with argument 1 and starts it from
 * the held series view's context.
 */
package jp.co.brimeren.woman.topics.list.customview

import android.view.View
import jp.co.brimeren.woman.topics.home.activity.HomeActivity

internal class ShowHomeOnClickListener(val view: TimelineSeriesView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = HomeActivity.createFavoritesIntent(view.context, 1)
        view.context.startActivity(intent)
    }
}
