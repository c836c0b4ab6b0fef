/*
 * Shows six category buttons and, once given a presenter, sends each button's click to that
 * presenter's onCategorySelected with one fixed ListCategory value. The constructor inflates the
 * buttons into this layout first, so the lookups in setPresenter can find them. Until setPresenter
 * runs, the buttons have no click listener. Each private listener class keeps its own reference to
 * the presenter and maps one button to one category.
 */
package jp.co.brimeren.woman.topics.search.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.analytics.model.ListCategory
import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter

class SearchCategoryView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  init {
    // Passing this as the root attaches the inflated children directly to this ConstraintLayout,
    // which is why findViewById on this view reaches the buttons.
    LayoutInflater.from(this.context).inflate(R.layout.view_search_category, this)
  }

  /**
   * Every call installs fresh listeners on all six buttons, replacing any set before, so a later
   * presenter fully takes over. The presenter is held only by those listeners, not by the view.
   */
  fun setPresenter(presenter: SearchPresenter) {
    findViewById<Button>(R.id.childCategory).setOnClickListener(ChildCategoryClickListener(presenter))
    findViewById<Button>(R.id.comicEssayCategory).setOnClickListener(ComicEssayCategoryClickListener(presenter))
    findViewById<Button>(R.id.beautyCategory).setOnClickListener(BeautyCategoryClickListener(presenter))
    findViewById<Button>(R.id.lifestyleCategory).setOnClickListener(LifestyleCategoryClickListener(presenter))
    findViewById<Button>(R.id.foodCategory).setOnClickListener(FoodCategoryClickListener(presenter))
    findViewById<Button>(R.id.seriesCategory).setOnClickListener(SeriesCategoryClickListener(presenter))
  }

  /**
   * Each listener class differs from the others only in the ListCategory constant it reports. To
   * add a category, add a class here and a matching button line in setPresenter.
   */
  private class ChildCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.CHILD)
      }
    }
  }

  private class ComicEssayCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.COMICESSAY)
      }
    }
  }

  private class BeautyCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.BEAUTY)
      }
    }
  }

  private class LifestyleCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.LIFESTYLE)
      }
    }
  }

  private class FoodCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.FOOD)
      }
    }
  }

  private class SeriesCategoryClickListener(private val p: SearchPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
      with (p) {
        onCategorySelected(ListCategory.SERIES)
      }
    }
  }
}
