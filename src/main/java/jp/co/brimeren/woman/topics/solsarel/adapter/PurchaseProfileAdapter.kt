/*
 * Shows profiles as RecyclerView rows, each with a heading and a summary line built by
 * ProfileFormatter. The list starts empty and is only replaced as a whole through setProfiles,
 * which refreshes every row.
 */
package jp.co.brimeren.woman.topics.solsarel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter

class PurchaseProfileAdapter(
        private val context: Context,
        private val formatter: ProfileFormatter
) : RecyclerView.Adapter<PurchaseProfileAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The field names differ from the view ids: the heading view holds the name and the
         * birthday view holds the summary.
         */
        @BindView(R.id.heading) lateinit var name: TextView
        @BindView(R.id.birthday) lateinit var summary: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    private var profiles: List<Profile> = emptyList()

    /**
     * The second parameter is the view type. It is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.profile_settings_review_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For a position outside the list, the holder is left as it was and keeps whatever a
        // recycled row last showed.
        profiles.getOrNull(position)?.let { profile ->
            // Unnamed profiles are shown by their relationship
            holder.name.text = when (profile.name.isEmpty()) {
                true -> formatter.describeRelationship(profile.relationship)
                false -> profile.name
            }
            // The summary fills the profile_summary format with the gender label, which depends on
            // the relationship type, and the formatted birthday.
            holder.summary.text = context.getString(
                    R.string.profile_summary,
                    formatter.getGenderLabel(profile.gender, profile.relationship.type),
                    formatter.formatBirthday(profile.birthday))
        }
    }

    override fun getItemCount(): Int = profiles.size

    fun setProfiles(profiles: List<Profile>) {
        this.profiles = profiles
        notifyDataSetChanged()
    }
}
