/*
 * Declares a list row holder whose four lateinit fields are marked for ButterKnife to bind to the
 * title, thumbnail, series title and date views.
 */
package jp.co.brimeren.woman.topics.top_follow.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import jp.co.brimeren.woman.topics.R

class TopFollowAdapter {

    /**
     * Reading any field before the binding runs throws UninitializedPropertyAccessException.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.thumbnail)
        lateinit var thumbnail: ImageView
        @BindView(R.id.series_title)
        lateinit var seriesTitle: TextView
        @BindView(R.id.date)
        lateinit var date: TextView
    }
}
