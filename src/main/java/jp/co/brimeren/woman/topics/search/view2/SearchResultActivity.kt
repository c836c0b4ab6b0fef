/*
 * Hosts the search results for a query passed in the launching intent. The injected presenter gets
 * this activity as its view in onCreate and is asked to applyKeyword on every onResume. getKeyword
 * lets the presenter read the query back. showKeywordResult places a SearchResultFragment for a
 * given query into the container.
 */
package jp.co.brimeren.woman.topics.search.view2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.search.view.SearchKeywordView2
import jp.co.brimeren.woman.topics.search.presenter.SearchKeywordPresenter

class SearchResultActivity : BaseActivity(), SearchKeywordView2 {

  @Inject
  lateinit var presenter: SearchKeywordPresenter

  /**
   * Read once, on first use. If there is no intent or no extra, the query is an empty string.
   */
  private val queryText by lazy {
    intent?.getStringExtra(ExtraKey.QUERY_TEXT.name).orEmpty()
  }

  companion object {
    enum class ExtraKey {
      QUERY_TEXT
    }

    /**
     * The extra is stored under the enum constant's name, which is the same key that queryText
     * reads.
     */
    fun createIntent(context: Context, text: String): Intent {
      return Intent(context, SearchResultActivity::class.java).apply {
        putExtra(ExtraKey.QUERY_TEXT.name, text)
      }
    }
  }

  override fun getKeyword(): String {
    return queryText
  }

  override fun inject(component: ActivityComponent) {
    component.inject(this)
  }

  override fun showKeywordResult(queryText: String) {
    // Only the first call adds a fragment. Later calls, for example from each onResume, keep the
    // fragment already in the container, and so does a fragment restored after recreation, even
    // when the query differs.
    if (supportFragmentManager.findFragmentById(R.id.container) != null) {
      return
    }
    val fragment = SearchResultFragment.newInstance(queryText)
    supportFragmentManager.beginTransaction()
      .replace(R.id.container, fragment)
      .commit()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search_result)
    // presenter is lateinit, so injection has to have happened before this line runs.
    presenter.setView(this)
  }

  override fun onResume() {
    super.onResume()
    presenter.applyKeyword()
  }
}
