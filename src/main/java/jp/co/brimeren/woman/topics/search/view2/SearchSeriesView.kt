/*
 * Shows series items in a horizontal RecyclerView and forwards a tapped item to the presenter's
 * onSeriesSelected. The adapter is created once and refilled by setItems, which also attaches it
 * to the list. The layout manager is set only once, in init. setPresenter must run before any item
 * can be tapped.
 */
package jp.co.brimeren.woman.topics.search.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.search.adapter.SearchSeriesAdapter
import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter

class SearchSeriesView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs), SearchSeriesAdapter.SeriesClickListener {

  /**
   * Property initializers and init blocks run in declaration order, so this adapter already exists
   * when init runs. Its context is the one passed to the constructor.
   */
  private val adapter = SearchSeriesAdapter(this.context)

  init {
    LayoutInflater.from(this.context).inflate(R.layout.view_search_series, this)
    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = LinearLayoutManager(this@SearchSeriesView.context, LinearLayoutManager.HORIZONTAL, false)
    }
  }

  /**
   * This is lateinit, so a series click before setPresenter throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var presenter: SearchPresenter

  override fun onSeriesClick(item: SeriesListItem) {
    presenter.onSeriesSelected(item)
  }

  /**
   * Setting the click listener and the adapter again on each call is harmless, since the same
   * adapter instance is reused.
   */
  fun setItems(items: Collection<SeriesListItem>) {
    adapter.replaceItems(items)
    adapter.clickListener = this
    findViewById<RecyclerView>(R.id.recyclerView).apply {
      adapter = this@SearchSeriesView.adapter
    }
  }

  fun setPresenter(presenter: SearchPresenter) {
    this.presenter = presenter
  }
}
