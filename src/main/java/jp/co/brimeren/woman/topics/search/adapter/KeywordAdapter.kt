/*
 * Shows a list of search keywords as buttons in a RecyclerView and reports the text of whichever
 * keyword is tapped. Callers fill it through replaceKeywords, and a KeywordClickListener set on
 * clickListener receives each tap.
 */
package jp.co.brimeren.woman.topics.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.search.model.KeywordContainer

class KeywordAdapter : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

  var clickListener: KeywordClickListener? = null

  private val keywords = mutableListOf<KeywordContainer>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_keyword_item, parent, false)
    return KeywordViewHolder(view)
  }

  /**
   * Copies items into the adapter's own list, so later changes to the caller's list do not show
   * until the next call; the whole list is redrawn each time.
   */
  fun replaceKeywords(items: List<KeywordContainer>) {
    keywords.clear()
    keywords.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = keywords.size

  override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
    val keyword = keywords[position]
    holder.button.text = keyword.keyword
    // The listener is looked up on tap, not on bind, so one set after binding still gets clicks;
    // with none set, taps are ignored.
    holder.button.setOnClickListener { clickListener?.onKeywordClick(keyword.keyword) }
  }


  class KeywordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val button: Button = view.findViewById(R.id.button)
  }


  interface KeywordClickListener {
    fun onKeywordClick(keyword: String)
  }

}
