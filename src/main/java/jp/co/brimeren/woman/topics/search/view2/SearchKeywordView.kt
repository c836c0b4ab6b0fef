/*
 * Lists search keywords as wrapping chips in a RecyclerView and forwards a tapped keyword to the
 * presenter's onKeywordSearch. The view serves as its own KeywordAdapter click listener.
 * setPresenter must run before any chip can be tapped. setKeywords can run at any time after
 * construction because the layout is inflated in init.
 */
package jp.co.brimeren.woman.topics.search.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.search.adapter.KeywordAdapter
import jp.co.brimeren.woman.topics.search.model.KeywordContainer
import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter

class SearchKeywordView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs), KeywordAdapter.KeywordClickListener {

  init {
    LayoutInflater.from(this.context).inflate(R.layout.view_search_keyword, this)
  }

  /**
   * This is lateinit, so a keyword click before setPresenter throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var presenter: SearchPresenter

  /**
   * One adapter lives for the whole view. Each setKeywords call refills it rather than creating a
   * new one.
   */
  private val adapter = KeywordAdapter()

  override fun onKeywordClick(keyword: String) {
    presenter.onKeywordSearch(keyword)
  }

  /**
   * Each call builds a new layout manager and re-attaches the same adapter with the new list. The
   * collection is copied to a List before it is handed over.
   */
  fun setKeywords(keywords: Collection<KeywordContainer>) {
    val manager = FlexboxLayoutManager(context)
    manager.apply {
      // Items run left to right, wrap onto new rows when a row is full, and start at the left
      // edge. STRETCH makes the items in a row share that row's height.
      flexDirection = FlexDirection.ROW
      flexWrap = FlexWrap.WRAP
      alignItems = AlignItems.STRETCH
      justifyContent = JustifyContent.FLEX_START
    }
    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = manager
    }
    adapter.replaceKeywords(keywords.toList())
    adapter.clickListener = this
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
  }

  fun setPresenter(presenter: SearchPresenter) {
    this.presenter = presenter
  }
}
