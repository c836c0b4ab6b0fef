/*
 * Shows genres as checkable rows in a RecyclerView and keeps its own set of checked keys. Tapping
 * a row only reports to the listener, with the callback chosen by the current checked state. The
 * row changes only when select or deselect is called back, which refreshes that row's position.
 * setGenres must run before any bind or select call, because the genre map is lateinit.
 */
package jp.co.brimeren.woman.topics.timeline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import jp.co.brimeren.woman.topics.R

class TimelineSettingsAdapter(private val context: Context,
                              private val listener: GenreSelectionListener?) : RecyclerView.Adapter<TimelineSettingsAdapter.ViewHolder>() {

    interface GenreSelectionListener {
        fun onGenreSelected(key: String)
        fun onGenreDeselected(key: String)
    }

    /**
     * Row order follows the map's key iteration order, and every position lookup relies on that
     * order.
     */
    private lateinit var genres: Map<String, String> // Genre id to Name

    private val selectedKeys = mutableSetOf<String>()

    fun select(key: String) {
        selectedKeys.add(key)
        // The position is the key's index in the genres key order; for example, the second key
        // refreshes row 1.
        notifyItemChanged(key.indexOfGenre())
    }

    fun deselect(key: String) {
        selectedKeys.remove(key)
        notifyItemChanged(key.indexOfGenre())
    }

    private fun isSelected(key: String): Boolean {
        return selectedKeys.contains(key)
    }

    private fun String.indexOfGenre(): Int {
        return genres.keys.indexOf(this)
    }

    /**
     * Turns the map into a list of pairs on each call and takes the entry at this position.
     */
    private fun Int.getGenreAt(): Pair<String, String> {
        return genres.toList()[this]
    }

    override fun getItemCount(): Int {
        return genres.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (key, name) = position.getGenreAt()
        with(holder.checkbox) {
            isChecked = isSelected(key)
            text = name
            setOnClickListener {
                val selected = isSelected(key)
                // Reports the opposite of the current state; the checkbox itself is not toggled
                // here and waits for select or deselect.
                if (selected) {
                    listener?.onGenreDeselected(key)
                } else {
                    listener?.onGenreSelected(key)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_settings_timeline_genre, parent, false)
        return ViewHolder(view)
    }

    fun setGenres(genres: Map<String, String>) {
        this.genres = genres
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.genre) lateinit var checkbox: CheckedTextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }
}
