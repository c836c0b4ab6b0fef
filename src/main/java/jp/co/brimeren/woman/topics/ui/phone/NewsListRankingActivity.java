/*
 * Hosts the ranking news list for one category on a phone. onCreate inflates the layout and places
 * the injected NewsListRankingFragment for the intent's categoryKey, or for the first category
 * when the extra is missing. onResume configures the category bar and the header. The list can
 * then be replaced in two ways: by category key through onCategorySelected, or by index from the
 * category bar through replaceFragment. Each replacement fragment gets its own fresh Bundle.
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
import jp.co.brimeren.woman.topics.ui.NewsListRankingFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;

/**
 * Phone activity that shows the news ranking list for a category.
 */
public class NewsListRankingActivity extends BaseActivity implements GlobalTabFragment.OnGlobalTabSelectedListener, CategoryBarFragment.OnCategoryChangeListener {

  private final String TAG = "news_list_fragment";

  @Inject
  @Named("categories_without_top")
  private CategoryList categories;

  @Inject
  private NewsListRankingFragment list;

  @Inject
  private Bundle bundle;

  @Inject
  private FragmentManager fragmentManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated before any fragment work because it supplies the list container and
    // the category bar and header fragments that onResume looks up.
    setContentView(R.layout.activity_news_list);

    String category = getIntent().getStringExtra("categoryKey");
    // The injected bundle is only used for this first fragment; later replacements build their own
    // Bundle.
    bundle.putString("categoryKey", category != null ? category : categories.get(0));
    list.setArguments(bundle);

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.news_list_fragment_container, list, TAG);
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

    // This can be null when no extra was given, because onResume passes the extra on without the
    // first-category fallback.
    String category = getIntent().getStringExtra("categoryKey");
    final CategoryBarFragment categoryBar = (CategoryBarFragment)fragmentManager.findFragmentById(R.id.category_bar_fragment);
    categoryBar.setCategories(categories, category);

    final GlobalHeaderFragment header = (GlobalHeaderFragment)fragmentManager.findFragmentById(R.id.header_bar_fragment);
    header.setHeader(3);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * Replaces the list with a fragment for the given key. Unlike replaceFragment, it does no range
   * check and passes the key on as it is, committing with state loss allowed.
   */
  public void onCategorySelected(String categoryKey) {

    NewsListRankingFragment categoryDetail = new NewsListRankingFragment();
    Bundle args = new Bundle();
    args.putString("categoryKey", categoryKey);
    categoryDetail.setArguments(args);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.news_list_fragment_container, categoryDetail, TAG);
    transaction.commitAllowingStateLoss();
  }

  /*
   * (non-Javadoc)
   *
   * @see jp.co.brimeren.woman.topics.ui.CategoryBarFragment.OnCategoryChangeListener#replaceFragment(int)
   */
  @Override
  public void replaceFragment(int currentIndex) {
    // Only indexes from 0 to size - 1 are acted on; with three categories, index 3 or -1 is
    // ignored.
    if (categories.size() > currentIndex && currentIndex >= 0) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      NewsListRankingFragment list = new NewsListRankingFragment();
      Bundle args = new Bundle();
      args.putString("categoryKey", categories.get(currentIndex));
      list.setArguments(args);
      transaction.replace(R.id.news_list_fragment_container, list, TAG);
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
