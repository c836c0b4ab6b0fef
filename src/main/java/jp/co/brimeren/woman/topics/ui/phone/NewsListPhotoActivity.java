/*
 * Hosts the photo news list for one category on a phone, beneath a header and a category bar.
 * onCreate takes the category from the intent's categoryKey extra, or the first entry of the
 * injected category list if there is none, and places the injected NewsListPhotoFragment in the
 * list container. onResume gives the category bar the list and the intent's key. The bar's index
 * callbacks arrive in replaceFragment, which swaps in a new list fragment.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.inject.CategoryList;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.CategoryBarFragment;
import jp.co.brimeren.woman.topics.ui.GlobalHeaderFragment;
import jp.co.brimeren.woman.topics.ui.GlobalTabFragment;
import jp.co.brimeren.woman.topics.ui.NewsListPhotoFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;

import roboguice.inject.ContentView;

/**
 * Phone activity that shows the photo news list for a category.
 */
@ContentView(R.layout.activity_news_photo_list)
public class NewsListPhotoActivity extends BaseActivity implements GlobalTabFragment.OnGlobalTabSelectedListener, CategoryBarFragment.OnCategoryChangeListener {

  /**
   * The same tag is used on every replace, so the container always holds the list fragment under
   * this one tag.
   */
  private final String TAG = "news_photo_list_fragment";

  @Inject
  @Named("categories_without_top")
  private CategoryList categories;
  @Inject
  private FragmentManager fragmentManager;

  @Inject
  private Bundle bundle;

  @Inject
  private NewsListPhotoFragment photoList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String category = getIntent().getStringExtra("categoryKey");
    // A missing extra selects categories.get(0), so the injected list must hold at least one
    // entry.
    bundle.putString("categoryKey", category != null ? category : categories.get(0));
    photoList.setArguments(bundle);

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.news_list_fragment_container, photoList, TAG);
    // commitAllowingStateLoss does not throw if the activity's state has already been saved.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getActivityHelper().setupSubActivity();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The raw extra is passed on without the onCreate fallback, so it is null when the activity
    // was started without one.
    String category = getIntent().getStringExtra("categoryKey");
    final CategoryBarFragment categoryBar = (CategoryBarFragment)fragmentManager.findFragmentById(R.id.category_bar_fragment);
    categoryBar.setCategories(categories, category);

    final GlobalHeaderFragment header = (GlobalHeaderFragment)fragmentManager.findFragmentById(R.id.header_bar_fragment);
    header.setHeader(2);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /*
   * (non-Javadoc)
   *
   * @see jp.co.brimeren.woman.topics.ui.CategoryBarFragment.OnCategoryChangeListener#replaceFragment(int)
   */
  @Override
  public void replaceFragment(int currentIndex) {
    // Out-of-range indexes are ignored: with five categories, 5 or -1 leaves the current list in
    // place.
    if (categories.size() > currentIndex && currentIndex >= 0) {
      NewsListPhotoFragment listFragment = new NewsListPhotoFragment();
      // Writes into the same bundle field that was set up in onCreate, then hands it to the new
      // fragment.
      bundle.putString("categoryKey", categories.get(currentIndex));
      listFragment.setArguments(bundle);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.news_list_fragment_container, listFragment, TAG);
      transaction.commit();
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    // Send queued analytics data
    AnalyticsUtils.dispatch(this);
  }
}
